package com.quadenor.flutter_router.plugin;

import android.app.Activity;

import java.util.Map;

/**
 * Opens the host app's native pages that Flutter pushes; handed in by the host app.
 */
public interface ITDFNativeRouter {
  void navigate(Activity activity, String url, Map<String, Object> params, int requestCode, Map<String, Object> arguments);
}
