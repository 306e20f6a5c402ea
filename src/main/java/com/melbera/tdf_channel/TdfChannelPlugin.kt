/*
 * Answers Flutter calls on the method channel named tdfchnnelplugin: getPlatformVersion replies
 * with "Android" followed by the OS release string, and any other method is reported as not
 * implemented. Both registration paths create a new plugin instance as the handler, and detaching
 * does nothing, so the handler stays set on the channel.
 */
package com.melbera.tdf_channel

import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.common.MethodChannel.MethodCallHandler
import io.flutter.plugin.common.MethodChannel.Result
import io.flutter.plugin.common.PluginRegistry.Registrar

class TdfChannelPlugin : FlutterPlugin, MethodCallHandler {
  override fun onAttachedToEngine(flutterPluginBinding: FlutterPlugin.FlutterPluginBinding) {
    val channel = MethodChannel(flutterPluginBinding.flutterEngine.dartExecutor, "tdfchnnelplugin")
    channel.setMethodCallHandler(TdfChannelPlugin())
  }

  // Registration through the legacy Registrar API, doing the same as onAttachedToEngine.
  companion object {
    @JvmStatic
    fun registerWith(registrar: Registrar) {
      val channel = MethodChannel(registrar.messenger(), "tdfchnnelplugin")
      channel.setMethodCallHandler(TdfChannelPlugin())
    }
  }

  override fun onMethodCall(call: MethodCall, result: Result) {
    if (call.method == "getPlatformVersion") {
      // Example: on a device whose release string is 13 the reply is Android 13.
      result.success("Android ${android.os.Build.VERSION.RELEASE}")
    } else {
      result.notImplemented()
    }
  }

  override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
  }
}
