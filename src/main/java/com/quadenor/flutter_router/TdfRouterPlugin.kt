/*
 * Lets Flutter code, over the "tdf_custom_skip" channel, close native pages and launch one of two
 * known apps. Page closing is handed to RouterPluginImpl. App launching needs the current Activity
 * for its package manager and for startActivity. That Activity is held weakly: it is set when the
 * plugin attaches to an Activity and cleared on any detach. The channel exists only after
 * onAttachedToEngine, and the handler is removed again in onDetachedFromEngine.
 */
package com.quadenor.flutter_router

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import com.quadenor.flutter_router.plugin.RouterPluginImpl
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.embedding.engine.plugins.activity.ActivityAware
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.common.MethodChannel.MethodCallHandler
import io.flutter.plugin.common.MethodChannel.Result
import java.lang.ref.WeakReference

class TdfRouterPlugin: FlutterPlugin, MethodCallHandler, ActivityAware {
  private lateinit var channel: MethodChannel

  /**
   * Null between a detach and the next attach, for example during a configuration change, so
   * jumpApp fails with ActivityIsNull in that window.
   */
  var weakActivity: WeakReference<Activity>? = null


  override fun onAttachedToEngine(flutterPluginBinding: FlutterPlugin.FlutterPluginBinding) {
    channel = MethodChannel(flutterPluginBinding.binaryMessenger, "tdf_custom_skip")
    channel.setMethodCallHandler(this)
  }

  override fun onMethodCall(call: MethodCall, result: Result) {
    // Closes every tracked page except the most recently created one and always reports true.
    if (call.method == "popNativeRoot") {
      RouterPluginImpl.closeUntilRoot()
      result.success(true)
    } else if (call.method == "closeNativePage") {
      // The name is matched against route annotation paths. A missing name returns false rather
      // than an error, but a name that matches no page still returns true.
      val intentName = call.argument<String>("name")
      if (intentName != null) {
        RouterPluginImpl.closePage(intentName)
        result.success(true)
      } else {
        result.success(false)
      }

    } else if (call.method == "jumpApp") {
      val activity = weakActivity?.get()

      if (activity == null) {
        result.error("ActivityIsNull", "ActivityIsNull", null)
        return
      }

      val args = call.arguments
      if (args !is Map<*, *>) {
        result.error("ArgsTypeError", "ArgsTypeError", null)
        return
      }

      val app = args["app"]
      val targetPage = args["targetPage"]

      // Catches both a null and an empty app. Because toString is applied, a non-string value such
      // as 1 is accepted as "1".
      if (app?.toString().isNullOrEmpty()) {
        result.error("ArgsError", "need app parameter", null)
        return
      }
      // Only "ccd" and "rest" resolve. Any other value ends with AppLauncherInfoNull.
      val appLauncherInfo = getAppLauncherInfo(app!!.toString())
      if (appLauncherInfo == null) {
        result.error("AppLauncherInfoNull", "appLauncherInfo is null", null)
        return
      }

      val applicationId = appLauncherInfo.first
      val dispatchClassName = appLauncherInfo.second

      // A null or empty targetPage uses the package's launch intent, which is null when the
      // package has no launcher entry. Otherwise the intent names the dispatch Activity directly.
      val intent = if (targetPage?.toString().isNullOrEmpty()) {
        activity.packageManager.getLaunchIntentForPackage(applicationId)
      } else {
        Intent().apply {
          component = ComponentName(applicationId, dispatchClassName)
        }
      }

      // The package manager resolves no Activity when none installed matches, so this also covers
      // a missing dispatch class, not only a missing app.
      if (intent == null || activity.packageManager.resolveActivity(intent, 0) == null) {
        //拉不起app
        result.error("AppNotInstall", "App is not installed", null)
        return
      }
      // __target_page__ is added whenever targetPage is non-null. An empty string therefore picks
      // the launch intent above and is still sent here as an empty extra.
      intent.putExtra("__from__", "out_launch")
      if (targetPage != null) {
        intent.putExtra("__target_page__", targetPage.toString())
      }
      // NEW_TASK lets the launched app start in its own task. CLEAR_TOP closes any Activities
      // above the target if that target is already running in that task.
      intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or
        Intent.FLAG_ACTIVITY_NEW_TASK

      activity.startActivity(intent)
      result.success(true)
    } else {
      result.notImplemented()
    }
  }

  /**
   * 获取app的包名和dispatch页面类名
   * @return <包名, dispatch.xxx.class名>
   */
  private fun getAppLauncherInfo(app: String): Pair<String, String>? {
    // Both values are set together or not at all, so the final check yields a pair only for a
    // known app key.
    var applicationId: String? = null
    var dispatchClassName: String? = null

    if (app == "ccd") {
      applicationId = "com.elnolin.ccd"
      dispatchClassName = "com.elnolin.ccd.module.appabout.dispatch.DispatchActivity"
    } else if (app == "rest") {
      applicationId = "elnolin.rest.phone"
      dispatchClassName = "elnolin.rest.phone.managerhomemodule.dispatch.DispatchActivity"
    }
    if (applicationId != null && dispatchClassName != null) {
      return Pair(applicationId, dispatchClassName)
    }
    return null
  }

  override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
    // After this, calls on the channel are no longer delivered to this handler.
    channel.setMethodCallHandler(null)
  }

  override fun onAttachedToActivity(binding: ActivityPluginBinding) {
    weakActivity = WeakReference(binding.activity)
  }

  override fun onDetachedFromActivity() {
    // Clearing first drops the referent even if another holder still has this WeakReference.
    weakActivity?.clear()
    weakActivity = null
  }

  override fun onReattachedToActivityForConfigChanges(
    binding: ActivityPluginBinding
  ) {
    weakActivity = WeakReference(binding.activity)
  }

  /**
   * This is followed by onReattachedToActivityForConfigChanges with the recreated Activity.
   */
  override fun onDetachedFromActivityForConfigChanges() {
    weakActivity?.clear()
    weakActivity = null

  }
}
