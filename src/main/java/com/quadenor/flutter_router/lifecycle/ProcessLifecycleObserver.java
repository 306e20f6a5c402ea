/*
 * Lifecycle observer that turns start and stop events into foreground and background callbacks;
 * TDFRouterManager attaches it to the process lifecycle. Other events are ignored, and destroy
 * drops the callback so later events do nothing.
 */
package com.quadenor.flutter_router.lifecycle;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

public class ProcessLifecycleObserver implements DefaultLifecycleObserver {

    /**
     * Nullable; set once in the constructor and cleared in onDestroy.
     */
    private Callback callback;

    public ProcessLifecycleObserver(Callback callback) {
        this.callback = callback;
    }

    @Override
    public void onCreate(@NonNull LifecycleOwner owner) {}

    @Override
    public void onStart(@NonNull LifecycleOwner owner) {
        if (callback != null) {
            callback.onAppForeground();
        }
    }

    @Override
    public void onResume(@NonNull LifecycleOwner owner) {}

    @Override
    public void onPause(@NonNull LifecycleOwner owner) {}

    @Override
    public void onStop(@NonNull LifecycleOwner owner) {
        if (callback != null) {
            callback.onAppBackground();
        }
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        // Later onStart or onStop calls see null and skip the callback.
        callback = null;
    }

    public interface Callback {
        void onAppForeground();

        void onAppBackground();
    }
}
