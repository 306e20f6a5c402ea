package io.flutter.plugins;

import io.flutter.embedding.engine.FlutterEngine;

/**
 * The example app's plugin list, as Flutter's tool generates it for an app: the engine registers
 * these when it starts; the TDFBasePlugins come from TDFRouterManager.init.
 */
public final class GeneratedPluginRegistrant {
    public static void registerWith(FlutterEngine engine) {
        engine.getPlugins().add(new com.melbera.tdf_channel.TdfChannelPlugin());
        engine.getPlugins().add(new com.melbera.tdf_channel.tdf_channel.TdfChannelPlugin());
        engine.getPlugins().add(new com.quadenor.app_origin.TdfAppOriginPlugin());
        engine.getPlugins().add(new com.quadenor.tdf_bugly_plugin.TdfBuglyPlugin());
        engine.getPlugins().add(new com.quadenor.tdf_auto_login_plugin.TdfAutoLoginPlugin());
        engine.getPlugins().add(new com.quadenor.flutter_router.TdfRouterPlugin());
    }
}
