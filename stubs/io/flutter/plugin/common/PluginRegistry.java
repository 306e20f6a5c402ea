// Stands in for the Flutter embedding (io.flutter, not served): messages travel between the
// platform side and the Dart side as plain objects, in the same thread, without encoding.
package io.flutter.plugin.common;

import android.app.Activity;
import android.content.Context;

/** The old plugin registration API: only its nested types are used. */
public interface PluginRegistry {
    interface Registrar {
        Context context();

        BinaryMessenger messenger();

        /** The activity the plugin runs in; null when there is none. */
        Activity activity();
    }

    interface RequestPermissionsResultListener {
        boolean onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
    }
}
