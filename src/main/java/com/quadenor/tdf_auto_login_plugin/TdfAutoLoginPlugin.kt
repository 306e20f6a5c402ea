/*
 * Connects Flutter to PhoneNumberAuthHelper through a method channel for commands and an event
 * channel for token results. initSdk builds the helper on the current Activity, applies the secret
 * info and the login page UI, starts accelerateLoginPage and replies with checkEnvAvailable.
 * getLoginToken starts the login flow, and its outcome comes back only later over the event
 * channel. The SDK listener parses each result into a TokenRet and hands it through callback to
 * tokenOperate, which sends Flutter a map with a numeric code. Most outcomes drop the helper
 * through quitLoginPage, so the next call rebuilds it in ensureInit.
 */
package com.quadenor.tdf_auto_login_plugin

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.graphics.Color
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.mobile.auth.gatewayauth.AuthUIConfig
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper
import com.mobile.auth.gatewayauth.PreLoginResultListener
import com.mobile.auth.gatewayauth.TokenResultListener
import com.mobile.auth.gatewayauth.model.TokenRet
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.embedding.engine.plugins.FlutterPlugin.FlutterPluginBinding
import io.flutter.embedding.engine.plugins.activity.ActivityAware
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding
import io.flutter.plugin.common.EventChannel
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.common.MethodChannel.MethodCallHandler
import io.flutter.plugin.common.MethodChannel.Result

class TdfAutoLoginPlugin : FlutterPlugin, MethodCallHandler, ActivityAware {
    private lateinit var channel: MethodChannel
    /**
     * The Dart side must open an EventChannel with this name to receive the token result maps.
     */
    private val EVENT_CHANNEL = "event.tdf_auto_login_plugin"

    /**
     * Set only while Flutter listens; every send uses a safe call, so results that arrive while
     * this is null are dropped.
     */
    private var eventSink: EventChannel.EventSink? = null

    /**
     * Created lazily by ensureInit and set back to null by quitLoginPage, so after a finished
     * login the next call fetches it again with a new listener.
     */
    private var mPhoneNumberAuthHelper: PhoneNumberAuthHelper? = null
    private var activity: Activity? = null
    /**
     * Assigned in onAttachedToEngine; the SDK listener forwards each parsed TokenRet through it,
     * so replacing it from outside routes results away from tokenOperate.
     */
    var callback: TdfAutoLoginCallback? = null

    override fun onAttachedToEngine(flutterPluginBinding: FlutterPlugin.FlutterPluginBinding) {
        channel = MethodChannel(flutterPluginBinding.binaryMessenger, "method.tdf_auto_login_plugin")
        channel.setMethodCallHandler(this)
        // 初始化 MethodChannel 和 EventChannel
        val eventChannel = EventChannel(flutterPluginBinding.binaryMessenger, EVENT_CHANNEL)

        eventChannel.setStreamHandler(object : EventChannel.StreamHandler {
            override fun onListen(arguments: Any?, events: EventChannel.EventSink?) {
                eventSink = events // 保存 EventSink 用于向 Flutter 发送数据
            }

            override fun onCancel(arguments: Any?) {
                eventSink = null // 取消监听时清空
            }
        })
        // Both outcomes go to the same handler, because tokenOperate tells them apart by ret.code
        // and not by which method fired.
        callback = object : TdfAutoLoginCallback {
            override fun onTokenFailed(tokenRet: TokenRet) {
                tokenOperate(tokenRet)
            }

            override fun onTokenSuccess(tokenRet: TokenRet) {
                tokenOperate(tokenRet)
            }
        }
    }

    override fun onAttachedToActivity(binding: ActivityPluginBinding) {
        this.activity = binding.activity
    }

    override fun onDetachedFromActivity() {
        this.activity = null
    }

    /**
     * The old Activity reference stays until onReattachedToActivityForConfigChanges replaces it.
     */
    override fun onDetachedFromActivityForConfigChanges() {
    }

    override fun onReattachedToActivityForConfigChanges(binding: ActivityPluginBinding) {
        this.activity = binding.activity
    }

    override fun onDetachedFromEngine(binding: FlutterPluginBinding) {
        channel.setMethodCallHandler(null)
    }

    override fun onMethodCall(call: MethodCall, result: Result) {
        if ("initSdk" == call.method) {
            // The arguments must be a map, since a payload of any other type throws
            // ClassCastException at this cast.
            val secretInfo = (call.arguments as Map<*, *>)["secretInfo"]?.toString()
            // Missing or empty secretInfo, or no attached Activity, answers false before any SDK
            // work.
            if (secretInfo.isNullOrEmpty()) {
                result.success(false)
                return
            }
            val activity = activity ?: return result.success(false)
            ensureInit(activity)
            // The secret info is applied before checkEnvAvailable, whose result becomes the reply
            // to Dart, or false if the helper is null.
            mPhoneNumberAuthHelper?.setAuthSDKInfo(secretInfo)
            val checkEnvAvailable = mPhoneNumberAuthHelper?.checkEnvAvailable() ?: false
            // Night mode comes from the system configuration and selects the nav colors and the
            // name of the back icon resource.
            val isDarkMode = isSystemDarkTheme(activity)
            mPhoneNumberAuthHelper?.setAuthUIConfig(
                AuthUIConfig.Builder()
                    .setAppPrivacyOne(
                        "用户服务协议",
                        "https://legal.example/page/protocol_detail.html#/index?id=6729e062a876e057e871bf1e&platform=mt&lang=zh_CN"
                    )
                    .setAppPrivacyTwo(
                        "隐私权政策",
                        "https://legal.example/page/protocol_detail.html#/index?id=6729e098a876e057e871bf31&platform=mt&lang=zh_CN"
                    )
                    .setAppPrivacyColor(Color.parseColor("#F72737"), Color.parseColor("#F72737"))
                    .setNavColor(if (isDarkMode) Color.TRANSPARENT else Color.WHITE)
                    .setNavTextColor(if (isDarkMode) Color.WHITE else Color.BLACK)
                    .setNavReturnImgPath(if (isDarkMode) "icon_nav_back_light" else "icon_nav_back_gray")
                    .setNavReturnImgWidth(20)
                    .setNavReturnScaleType(ImageView.ScaleType.CENTER_INSIDE)
                    .setCheckedImgPath("icon_check")
                    .setUncheckedImgPath("icon_uncheck")
                    .setLogBtnBackgroundPath("white_background")
                    .setPageBackgroundPath("white_bg_background")
                    .setAppPrivacyColor(Color.GRAY, Color.parseColor("#F72737"))
                    .setLogoOffsetY(40)
                    .setLogoWidth(57)
                    .setLogoHeight(61)
                    .setPrivacyTextSize(14)
                    .setPrivacyState(true)
                    .setSwitchAccText("切换手机号")
                    .setLogoImgDrawable(ContextCompat.getDrawable(activity, R.drawable.login_logo))
                    .create()
            )

            // Preloads the login page with the timeout argument 3000; both listener results are
            // ignored, and the reply below does not wait for them.
            mPhoneNumberAuthHelper!!.accelerateLoginPage(3000, object : PreLoginResultListener {
                override fun onTokenSuccess(vendor: String) {
                }

                override fun onTokenFailed(vendor: String, message: String) {
                }
            })
            result.success(checkEnvAvailable)
        } else if ("getLoginToken" == call.method) {
            val activity = activity ?: return
            ensureInit(activity)
            // No token is returned here; it arrives later in the TokenResultListener set up by
            // ensureInit and reaches Flutter through tokenOperate.
            mPhoneNumberAuthHelper?.getLoginToken(activity, 3000)
        } else {
            result.notImplemented()
        }
    }

    /**
     * Only the first call after startup or after quitLoginPage builds the helper; later calls
     * reuse it together with the listener it was built with.
     */
    private fun ensureInit(activity: Activity) {
        if (mPhoneNumberAuthHelper == null) {
            mPhoneNumberAuthHelper = PhoneNumberAuthHelper.getInstance(activity, object : TokenResultListener {
                override fun onTokenSuccess(ret: String) {
                    try {
                        // A parse failure is printed and swallowed, so Flutter receives no event
                        // for a malformed result.
                        val tokenRet = TokenRet.fromJson(ret)
                        callback?.onTokenSuccess(tokenRet)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                override fun onTokenFailed(ret: String) {
                    try {
                        val tokenRet = TokenRet.fromJson(ret)
                        callback?.onTokenFailed(tokenRet)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            })
            // Turns off the SDK reporter's logging once, right after the helper is created.
            mPhoneNumberAuthHelper?.reporter?.setLoggerEnable(false)
        }
    }

    /**
     * Closing the page, detaching the listener and dropping the helper makes the next initSdk or
     * getLoginToken run ensureInit again from scratch.
     */
    private fun quitLoginPage() {
        mPhoneNumberAuthHelper?.quitLoginPage()
        mPhoneNumberAuthHelper?.setAuthListener(null)
        mPhoneNumberAuthHelper = null
    }

    // Maps the SDK result code to the event code sent to Flutter
    private fun tokenOperate(ret: TokenRet) {
        // For example, code 600000 sends {code: 100, data: token} and closes; 600001 sends {code:
        // 102} and leaves the page and helper in place; an unlisted code such as 600002 sends
        // {code: 300, msg} and closes.
        if ("600000" == ret.code) {
            eventSink?.success(
                mapOf(
                    "code" to 100,
                    "data" to ret.token
                )
            )
            quitLoginPage()
        } else if ("700001" == ret.code) {
            eventSink?.success(
                mapOf(
                    "code" to 101
                )
            )
            quitLoginPage()
        } else if ("600001" == ret.code) {
            eventSink?.success(
                mapOf(
                    "code" to 102
                )
            )
        } else {
            eventSink?.success(
                mapOf(
                    "code" to 300,
                    "msg" to ret.msg
                )
            )
            quitLoginPage()
        }
    }

    /**
     * Reads the theme's windowBackground as a color, defaulting to transparent when it is absent,
     * and classifies it by luminance.
     */
    fun isDarkModeByAttr(context: Context): Boolean {
        val typedArray = context.theme.obtainStyledAttributes(intArrayOf(android.R.attr.windowBackground))
        val backgroundColor = typedArray.getColor(0, Color.TRANSPARENT)
        typedArray.recycle()
        return isColorDark(backgroundColor)
    }

    private fun isColorDark(color: Int): Boolean {
        // Weighted luminance scaled to the range 0 to 1: pure red gives 0.299, which counts as
        // dark, and white gives 1.0. Transparent has zero RGB, so it counts as dark.
        val luminance = (0.299 * Color.red(color) + 0.587 * Color.green(color) + 0.114 * Color.blue(color)) / 255
        return luminance < 0.5
    }

    fun isSystemDarkTheme(context: Context): Boolean {
        // Keeps only the night bits of uiMode, so both UI_MODE_NIGHT_NO and
        // UI_MODE_NIGHT_UNDEFINED yield false.
        val currentNightMode = context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
        return currentNightMode == Configuration.UI_MODE_NIGHT_YES
    }
}
