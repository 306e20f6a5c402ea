// Stands in for the Flutter embedding (io.flutter, not served): messages travel between the
// platform side and the Dart side as plain objects, in the same thread, without encoding.
package io.flutter.embedding.engine.plugins.activity;

import android.app.Activity;

/** What an activity that shows the engine calls, so that ActivityAware plugins follow it. */
public interface ActivityControlSurface {
    void attachToActivity(Activity activity);

    void detachFromActivity();

    boolean onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
}
