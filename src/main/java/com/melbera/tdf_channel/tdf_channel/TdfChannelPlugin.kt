package com.melbera.tdf_channel.tdf_channel

import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.common.MethodChannel.MethodCallHandler
import io.flutter.plugin.common.MethodChannel.Result

class TdfChannelPlugin : FlutterPlugin, MethodCallHandler {
  /// The MethodChannel between Flutter and native Android
  ///
  /// Kept so that the handler can be unregistered when the plugin is detached from the engine
  private lateinit var channel: MethodChannel

  override fun onAttachedToEngine(flutterPluginBinding: FlutterPlugin.FlutterPluginBinding) {
    // The channel name must match the Dart side's MethodChannel name.
    channel = MethodChannel(flutterPluginBinding.binaryMessenger, "tdf_channel")
    channel.setMethodCallHandler(this)
  }

  override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
    channel.setMethodCallHandler(null)
  }

  override fun onMethodCall(call: MethodCall, result: Result) {
    // The reply reads like "Android 13", taken from Build.VERSION.RELEASE.
    if (call.method == "getPlatformVersion") {
      result.success("Android ${android.os.Build.VERSION.RELEASE}")
    } else {
      result.notImplemented()
    }
  }
}
