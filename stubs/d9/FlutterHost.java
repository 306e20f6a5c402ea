// Stands in for FlutterBoost (com.idlefish.flutterboost, not served), under the name this code
// imports for its host: it starts the engine (the Flutter stand-in), keeps the current activity
// and the container pages, and hands the routes that the Dart side pushes and pops on the
// "flutter_boost" channel to the route listener.
package d9;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;

import boost.BoostCenter;
import com.idlefish.flutterboost.containers.FlutterBoostActivity;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

public final class FlutterHost {
    public interface EngineStartListener {
        void onStart(@NonNull FlutterEngine engine);
    }

    /** Tells the Dart side when the app goes to the foreground or the background. */
    public final class AppLifecycle {
        public void onEnterForeground() {
            invokeDart("onForeground", null);
        }

        public void onEnterBackground() {
            invokeDart("onBackground", null);
        }
    }

    public static final String CHANNEL = "flutter_boost";
    private static final String TAG = "FlutterHost";
    private static final FlutterHost INSTANCE = new FlutterHost();

    private final AppLifecycle appLifecycle = new AppLifecycle();
    private final List<FlutterBoostActivity> containers = new CopyOnWriteArrayList<>();
    private Application application;
    private FlutterEngine engine;
    private MethodChannel channel;
    private RouteListener routeListener;
    private FlutterConfig config;
    private Activity currentActivity;

    public static FlutterHost getInstance() {
        return INSTANCE;
    }

    public void init(Application app, RouteListener listener, EngineStartListener startListener, FlutterConfig flutterConfig) {
        routeListener = listener;
        config = flutterConfig;
        containers.clear();
        if (application != app) {
            application = app;
            app.registerActivityLifecycleCallbacks(new ActivityTracker());
        }
        // Unlike FlutterBoost, whose setup keeps its engine in FlutterEngineCache and runs the
        // Dart entry point, this stub makes a fresh engine on every init call and caches and runs
        // nothing.
        engine = new FlutterEngine(app);
        channel = new MethodChannel(engine.getDartExecutor(), CHANNEL);
        channel.setMethodCallHandler(this::onMethodCall);
        startListener.onStart(engine);
    }

    @SuppressWarnings("unchecked")
    private void onMethodCall(MethodCall call, MethodChannel.Result result) {
        Map<String, Object> args = call.arguments();
        if (config.isEnableLog()) {
            Log.d(TAG, call.method + " " + args);
        }
        switch (call.method) {
            case "pushNativeRoute":
                routeListener.pushNativeRoute(route(args));
                result.success(null);
                break;
            case "pushFlutterRoute":
                routeListener.pushFlutterRoute(route(args));
                result.success(null);
                break;
            case "popRoute":
                result.success(routeListener.popRoute(route(args)));
                break;
            case "sendEventToNative":
                BoostCenter.instance().sendEventToNative((String) args.get("key"), (Map<String, Object>) args.get("arguments"));
                result.success(null);
                break;
            default:
                result.notImplemented();
        }
    }

    @SuppressWarnings("unchecked")
    private static FlutterRoute route(Map<String, Object> args) {
        Object uniqueId = args.get("uniqueId");
        Object requestCode = args.get("requestCode");
        return new FlutterRoute((String) args.get("url"), (Map<String, Object>) args.get("params"),
                uniqueId != null ? uniqueId.toString() : UUID.randomUUID().toString(),
                requestCode != null ? ((Number) requestCode).intValue() : 0);
    }

    private void invokeDart(String method, Object arguments) {
        if (channel != null) {
            channel.invokeMethod(method, arguments);
        }
    }

    public FlutterEngine getFlutterEngine() {
        return engine;
    }

    public Activity getCurrentActivity() {
        return currentActivity;
    }

    /** Nothing here reads the flag: the Dart side hears the change through getAppLifecycle(). */
    public void setBackground(boolean background) {
    }

    public AppLifecycle getAppLifecycle() {
        return appLifecycle;
    }

    /** A container page opens its route on the Dart side and shows the engine. */
    public void addContainer(FlutterBoostActivity container, Map<String, Object> route) {
        containers.add(container);
        invokeDart("pushRoute", route);
    }

    public void removeContainer(FlutterBoostActivity container, Map<String, Object> route) {
        containers.remove(container);
        invokeDart("removeRoute", route);
    }

    public FlutterBoostActivity findContainer(String uniqueId) {
        for (FlutterBoostActivity container : containers) {
            if (container.getUniqueId().equals(uniqueId)) {
                return container;
            }
        }
        return null;
    }

    private class ActivityTracker implements Application.ActivityLifecycleCallbacks {
        @Override
        public void onActivityCreated(@NonNull Activity activity, Bundle savedInstanceState) {
            currentActivity = activity;
        }

        @Override
        public void onActivityResumed(@NonNull Activity activity) {
            currentActivity = activity;
        }

        @Override
        public void onActivityDestroyed(@NonNull Activity activity) {
            if (currentActivity == activity) {
                currentActivity = null;
            }
        }

        /**
         * Unlike FlutterBoost, whose tracker counts started and stopped activities to send the
         * foreground and background events itself, these callbacks do nothing, so those events
         * reach the Dart side only through getAppLifecycle().
         */
        @Override
        public void onActivityStarted(@NonNull Activity activity) {
        }

        @Override
        public void onActivityPaused(@NonNull Activity activity) {
        }

        @Override
        public void onActivityStopped(@NonNull Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
        }
    }
}
