/*
 * Opens Flutter pages from Android code by URL, and builds Flutter fragments for embedding. The
 * short openPageByUrl overloads fill in defaults (no extra plugins, request code 0, opaque) and
 * all end in the six-argument version, which accepts only URLs with one of the two Flutter
 * prefixes, adds any missing plugins to the shared engine, builds an opaque or transparent Flutter
 * Boost activity intent and starts it. The fragment builders substitute an empty params map when
 * none is passed.
 */
package com.quadenor.flutter_router.router;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import androidx.fragment.app.Fragment;

import com.idlefish.flutterboost.containers.FlutterBoostActivity;
import com.idlefish.flutterboost.containers.FlutterBoostFragment;
import com.quadenor.activity.TDFFlutterBoostActivity;
import com.quadenor.containers.TransparencyPageActivity;
import com.melbera.tdf_channel.common.TDFBasePlugin;

import d9.FlutterHost;

import io.flutter.embedding.android.FlutterActivityLaunchConfigs;
import io.flutter.embedding.android.TransparencyMode;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TDFPageRouter {
  private static final String TAG = "TDFPageRouter";

  /**
   * URLs starting with either prefix are treated as Flutter pages; anything else makes
   * openPageByUrl return false.
   */
  public static final String FLUTTER_PAGE_URL = "tdf-flutter://pages.example";

  public static final String FLUTTER_HPP_PAGE_URL = "hpp-flutter://hpp-pages.example";

  public static boolean openPageByUrl(Context context, String url, Map<String, Object> params) {
    return openPageByUrl(context, url, params, null, 0, true);
  }

  public static boolean openPageByUrl(Context context, String url, Map<String, Object> params, int requestCode) {
    return openPageByUrl(context, url, params, null, requestCode, true);
  }

  public static boolean openPageByUrl(Context context, String url, Map<String, Object> params, List<TDFBasePlugin> pluginList) {
    return openPageByUrl(context, url, params, pluginList, 0, true);
  }

  public static boolean openPageByUrl(Context context, String url, Map<String, Object> params, int requestCode, boolean isOpaque) {
    return openPageByUrl(context, url, params, null, requestCode, isOpaque);
  }


  public static boolean openPageByUrl(Context context, String url, Map<String, Object> params, List<TDFBasePlugin> pluginList, int requestCode, boolean isOpaque) {
    try {
        if (url.startsWith(FLUTTER_PAGE_URL) || url.startsWith(FLUTTER_HPP_PAGE_URL)) {
          if (!TextUtils.isEmpty(url.split("\\?")[0])) {

            if (null != pluginList && pluginList.size() > 0) {
              for (TDFBasePlugin plugin: pluginList) {
                // Checked by plugin class, so another instance of an already registered plugin
                // class is skipped.
                if (!FlutterHost.getInstance().getFlutterEngine().getPlugins().has(plugin.getClass())) {
                  FlutterHost.getInstance().getFlutterEngine().getPlugins().add(plugin);
                }
              }
            }

            Intent intent;
            if (isOpaque) {
              intent = new FlutterBoostActivity.IntentBuilder(TDFFlutterBoostActivity.class)
                      .setDestroyEngineWithActivity(false)
                      .setUrl(url)
                      .setParams(params)
                      .build(context);
            } else {
              // Transparent pages use TransparencyPageActivity, whose getBackgroundMode requires
              // this transparent mode; this intent is built from the host's current activity
              // rather than from context.
              intent = new FlutterBoostActivity.IntentBuilder(TransparencyPageActivity.class)
                      .setBackgroundMode(FlutterActivityLaunchConfigs.BackgroundMode.transparent)
                      .setDestroyEngineWithActivity(false)
                      .setUrl(url)
                      .setParams(params)
                      .build(FlutterHost.getInstance().getCurrentActivity());
            }
            // Stores the full url, including any query part, under flutter_path_identity.
            intent.putExtra("flutter_path_identity", url);

            // Only an Activity can deliver a result, so requestCode is used only on this path.
            if (context instanceof Activity) {
                ((Activity) context).startActivityForResult(intent, requestCode);
            } else {
                // Android refuses to start an activity from another context without a new task.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
            return true;
          }
        }
    } catch (Exception e) {
      Log.e(TAG , "open flutter page exception: " + e.toString());
    }

    return false;
  }

  public static Fragment getBoostFlutterFragment(String url, Map<String, Object> params) {
    if (null == params) {
      params = new HashMap<>();
    }
    return getBoostFlutterFragment(url, params, false);
  }

  /**
   * isTransparent selects transparent or opaque mode; the two-argument overload always passes
   * false.
   */
  public static Fragment getBoostFlutterFragment(String url, Map<String, Object> params, boolean isTransparent) {
    if (null == params) {
      params = new HashMap<>();
    }
    FlutterBoostFragment fragment = new FlutterBoostFragment.Builder()
            .setUrl(url)
            .setTransparencyMode(isTransparent ? TransparencyMode.transparent : TransparencyMode.opaque)
            .setParams(params)
            .build();
    return fragment;
  }
}
