/*
 * Bridges the "tdf_sls_plugin" channel to the APM logging library. sls_log_upload sends a map of
 * string arguments as a custom log. sls_init builds a config from the arguments, with the attached
 * Activity as context, and initializes the library. sls_update builds a config from the user
 * fields only. Each branch catches any Exception, prints it and replies with a generic error code,
 * and unknown methods get notImplemented. The Activity is held weakly and is set and cleared with
 * the Activity attach and detach callbacks.
 */
package com.quadenor.sls.tdf_sls_plugin

import android.app.Activity
import com.elnolin.android.apm.base.NezhaConfig
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.embedding.engine.plugins.activity.ActivityAware
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.common.MethodChannel.MethodCallHandler
import io.flutter.plugin.common.MethodChannel.Result
import java.lang.ref.WeakReference
import apm.monitor.ErrorListener
import app.zennelix.ApmRecordLogger
import app.zennelix.NezhaInitializer

class TdfSlsPlugin: FlutterPlugin, MethodCallHandler,  ActivityAware {
  private lateinit var channel : MethodChannel
  /**
   * Needed only by sls_init as the config context.
   */
  private var weakActivity: WeakReference<Activity>? = null

  override fun onAttachedToEngine(flutterPluginBinding: FlutterPlugin.FlutterPluginBinding) {
    channel = MethodChannel(flutterPluginBinding.binaryMessenger, "tdf_sls_plugin")
    channel.setMethodCallHandler(this)
  }

  override fun onMethodCall(call: MethodCall, result: Result) {
    if (call.method == "sls_log_upload") {
      try {
        // Only keys whose value is non-null are copied, so a null value in the arguments never
        // reaches the log.
        val map = java.util.HashMap<String, String>().also {
          val data = call.arguments
          if (data is Map<*, *>) {
            (data as Map<String, String?>).keys.forEach { key ->
              if (call.hasArgument(key) && call.argument<String?>(key) != null) {
                it[key] = call.argument<String?>(key) ?: ""
              }
            }
          }
        }

        // __logType__ selects the log type and also stays in the map that is logged. The !! cannot
        // fail, because only non-null values were inserted.
        if (map.containsKey("__logType__")) {
          var logType = map["__logType__"]
          ApmRecordLogger.addCustomLog(map,logType!!)
        } else {
          ApmRecordLogger.addCustomLog(map)
        }
        result.success("sls_log_upload success")
      } catch (e: java.lang.Exception) {
        println(e.toString())
        // Only the error code tells the caller which method failed. The message and details are
        // empty, and the exception is only printed.
        result.error("sls_log_upload error","","")
      }
    } else if (call.method == "sls_init") {
      try {
        val args = call.arguments as? Map<*, *>
        // Keys that are not strings are dropped. A null value becomes a bare placeholder object,
        // so the key is present but fails every typed check below. For example, {"isDebug": null}
        // still gives isDebug false.
        val cleanArgs = (args?.entries
            ?.mapNotNull { entry ->
                val key = entry.key
                val value = entry.value
                if (key is String && value != null) {
                    key to value
                } else if (key is String) {
                    key to Any()
                } else {
                    null
                }
            }
            ?.toMap()
            ?: emptyMap())

        // Missing or non-boolean isDebug defaults to false. A missing appId, appSecret or deviceId
        // stays null and is passed to its setter as null.
        val isDebug = cleanArgs["isDebug"] as? Boolean ?: false
        val appId = cleanArgs["appId"] as? String
        val appSecret = cleanArgs["appSecret"] as? String
        val deviceId = cleanArgs["deviceId"] as? String

        // With no attached Activity, the !! throws, which is caught and reported as "sls_init
        // error". isDebug true turns realtime on and logging off, and false does the reverse.
        // deviceId goes to setEnvironment.
        val configBuilder = NezhaConfig.toBuilder()
            .setContext(weakActivity?.get()!!)
            .setRealtimeEnabled(isDebug)
            .setLogEnabled(!isDebug)
            .setAppId(appId)
            .setAppSecret(appSecret)

            .setEnvironment(deviceId)

            .setErrorCallback(NezhaErrorCallbackImpl())
        // Optional fields are applied only when they are strings: mobile goes to setUserId, userId
        // to setDeviceId, entityId to setChannel and shopCode to setAppVersion.
        if (cleanArgs["mobile"] is String) {
            configBuilder.setUserId(cleanArgs["mobile"] as String)
        }
        if (cleanArgs["userId"] is String) {
            configBuilder.setDeviceId(cleanArgs["userId"] as String)
        }
        if (cleanArgs["entityId"] is String) {
            configBuilder.setChannel(cleanArgs["entityId"] as String)
        }
        if (cleanArgs["shopCode"] is String) {
            configBuilder.setAppVersion(cleanArgs["shopCode"] as String)
        }

          // Success is replied only after init returns without throwing.
          NezhaInitializer.init(configBuilder.build())
        result.success("sls_init success")
      } catch (e: java.lang.Exception) {
        println(e.toString())
        result.error("sls_init error","","")
      }
    } else if (call.method == "sls_update") {
      try {
        val args = call.arguments as? Map<*, *>
        val cleanArgs = (args?.entries
            ?.mapNotNull { entry ->
                val key = entry.key
                val value = entry.value
                if (key is String && value != null) {
                    key to value
                } else if (key is String) {
                    key to Any()
                } else {
                    null
                }
            }
            ?.toMap()
            ?: emptyMap())


        // Starts from a fresh builder with only the user fields, using the same argument
        // normalization and field mapping as sls_init.
        val configBuilder = NezhaConfig.toBuilder()
        if (cleanArgs["mobile"] is String) {
          configBuilder.setUserId(cleanArgs["mobile"]  as String)
        }
        if (cleanArgs["userId"] is String) {
          configBuilder.setDeviceId(cleanArgs["userId"] as String)
        }
        if (cleanArgs["entityId"] is String) {
          configBuilder.setChannel(cleanArgs["entityId"]  as String)
        }
        if (cleanArgs["shopCode"] is String) {
          configBuilder.setAppVersion(cleanArgs["shopCode"]  as String)
        }
        configBuilder.build()
        result.success("sls_update success")
      } catch (e: java.lang.Exception) {
        println(e.toString())
        result.error("sls_update error","","")
      }
    } else {
      // Any other method name is reported as not implemented.
      result.notImplemented()
    }
  }

  override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
    channel.setMethodCallHandler(null)
  }

  override fun onAttachedToActivity(binding: ActivityPluginBinding) {
    weakActivity = WeakReference(binding.activity)
  }

  override fun onDetachedFromActivity() {
    weakActivity?.clear()
    weakActivity = null
  }

  override fun onReattachedToActivityForConfigChanges(
    binding: ActivityPluginBinding
  ) {
    weakActivity = WeakReference(binding.activity)
  }

  override fun onDetachedFromActivityForConfigChanges() {
    weakActivity?.clear()
    weakActivity = null

  }


  /**
   * Passed as the error callback in sls_init. Both methods are empty, so reported errors and
   * exceptions go nowhere.
   */
  internal class NezhaErrorCallbackImpl : ErrorListener {
    override fun onErrorOccur(s: String) {}
    override fun onCatchException(throwable: Throwable) {}
  }
}
