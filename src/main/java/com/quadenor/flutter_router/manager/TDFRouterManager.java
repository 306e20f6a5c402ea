/*
 * Sets up the Flutter host at app start and bridges its routing to Android screens. init stores
 * the native router, then hands FlutterHost a route listener and an engine start listener, with
 * logging on. Flutter page pushes start a TDFFlutterBoostActivity from the host's current
 * activity, native pushes go to the stored router, and pops are handled by RouteListenerHelper.
 * When the engine starts, the given plugins are added and a process lifecycle observer begins
 * reporting foreground and background to FlutterHost.
 */
package com.quadenor.flutter_router.manager;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.idlefish.flutterboost.containers.FlutterBoostActivity;
import com.quadenor.activity.TDFFlutterBoostActivity;
import com.quadenor.flutter_router.lifecycle.ProcessLifecycleObserver;
import com.quadenor.flutter_router.plugin.ITDFNativeRouter;
import com.melbera.tdf_channel.common.TDFBasePlugin;

import d9.FlutterConfig;
import d9.FlutterHost;
import d9.FlutterRoute;
import d9.RouteListener;
import d9.RouteListenerHelper;

import io.flutter.embedding.engine.FlutterEngine;

import java.util.List;

public class TDFRouterManager {

  /**
   * Set by init; stays null until init has run.
   */
  public static ITDFNativeRouter itdfNativeRouter = null;



  public static void init(Application application, ITDFNativeRouter nativeRouter, List<TDFBasePlugin> pluginList) {
    itdfNativeRouter = nativeRouter;

    FlutterConfig config = new FlutterConfig.Builder()
            .setEnableLog(true)
            .build();
    FlutterHost.getInstance().init(application, new RouteListener() {
      @Override
      public void pushFlutterRoute(FlutterRoute route) {
        // The engine is kept alive when the activity closes so later pages reuse it; the route's
        // unique id ties the page back to its Flutter route.
        Intent intent = new FlutterBoostActivity.IntentBuilder(TDFFlutterBoostActivity.class)
                .setDestroyEngineWithActivity(false)
                .setUniqueId(route.getUniqueId())
                .setUrl(route.getUrl())
                .setParams(route.getParams())
                .build(FlutterHost.getInstance().getCurrentActivity());
        FlutterHost.getInstance().getCurrentActivity().startActivityForResult(intent, route.getRequestCode());
      }

      @Override
      public void pushNativeRoute(FlutterRoute route) {
        // With a null router, native pushes are dropped without any result.
        if (nativeRouter != null) {
          nativeRouter.navigate(FlutterHost.getInstance().getCurrentActivity(), route.getUrl(), route.getParams(), route.getRequestCode(), route.getParams());
        }
      }

      @Override
      public boolean popRoute(FlutterRoute route) {
        return RouteListenerHelper.handlePopRoute(this, route);
      }
    }, new FlutterHost.EngineStartListener() {
      // Runs only once the engine has started, so pluginList is iterated then, not at the moment
      // init is called.
      @Override
      public void onStart(@NonNull FlutterEngine engine) {
        // 添加 plugin
        for (TDFBasePlugin plugin : pluginList) {
          // 注册插件到flutter engine
          engine.getPlugins().add(plugin);
        }
        // 监听app生命周期
        addProcessLifecycleObserver();
      }

    }, config);
  }

  private static void addProcessLifecycleObserver() {
    ProcessLifecycleOwner.get().getLifecycle().addObserver(new ProcessLifecycleObserver(
      new ProcessLifecycleObserver.Callback() {
        @Override
        public void onAppForeground() {
          // 应用回到前台时触发
          FlutterHost.getInstance().setBackground(false);
          // The background flag is set before the app lifecycle is told, so anything reading the
          // flag from that notification sees the new state.
          FlutterHost.getInstance().getAppLifecycle().onEnterForeground();

        }

        @Override
        public void onAppBackground() {
          // 应用进入后台时触发
          FlutterHost.getInstance().setBackground(true);
          FlutterHost.getInstance().getAppLifecycle().onEnterBackground();
        }
      }
    ));
  }
  // 获取当前Activity对象
  public static Activity getCurrentActivity() {
    return FlutterHost.getInstance().getCurrentActivity();
  }
}
