/*
 * Answers calls on the common channel for the background index and URL, the supported language,
 * toasts and an upgrade dialog. Each handler takes a TDFEvent and replies through its callback:
 * success carries the result, and error carries an empty string. The background, toast and dialog
 * handlers need the activity from weakActivity and report error when it yields none. The
 * background URL comes from the static iTdfBackground when one is set, so a host assigns it before
 * calls arrive to replace the BackgroundUtil lookup.
 */
package com.quadenor.tdf_common_plugin

import android.app.Activity
import com.ralsavel.android.downloader.UpgradeDialogActivity
import com.quadenor.tdf_common_plugin.utils.LanguageUtil
import com.quadenor.tdf_common_plugin.utils.ToastUtil
import com.melbera.tdf_channel.common.TDFBasePlugin
import com.melbera.tdf_channel.event.TDFEvent
import g3.UpgradeConfig
import ne.BackgroundUtil

/**
 * 业务域 common的plugin， 如：获取背景，获取背景序列号，显示toast，显示下载对话框
 */
class TdfCommonPlugin: TDFBasePlugin() {

    /**
     * This is held statically, so one implementation set by the host serves every plugin instance.
     * While it is null, getBackgroundUrl falls back to BackgroundUtil.
     */
    companion object {
        @JvmStatic
        var iTdfBackground: ITDFBackground? = null

    }

    /**
     * This is the suffix the plugin is registered under; TdfUserInfoPlugin uses userInfo_plugin
     * instead.
     */
    override fun getChannelNameSuffix(): String {
        return "common"
    }

    /**
     * 获取背景图片序号
     */
    fun getBackgroundIndex(event: TDFEvent) {
        // BackgroundUtil returns the index as a string and needs a live activity; without one the
        // caller gets error with an empty message.
        weakActivity?.get()?.let { activity: Activity ->
            val index: String = BackgroundUtil.getBackgroundIndex(activity)
            event.callback.success(index)
        } ?: kotlin.run {
            event.callback.error("")
        }
    }

    /**
     * 获取背景图url
     */
    fun getBackgroundUrl(event: TDFEvent) {
        // A set iTdfBackground wins even when its URL is null, and that null is passed to success
        // as is. The activity path is tried only when no override is set.
        iTdfBackground?.let {
            event.callback.success(it.getCustomBackgroundUrl())
        } ?: kotlin.run {
            weakActivity?.get()?.let { activity: Activity ->
                val path: String = BackgroundUtil.getBackgroundImageUrl(activity)
                event.callback.success(path)
            } ?: kotlin.run {
                // There is neither an override nor an activity.
                event.callback.error("")
            }
        }
    }

    /**
     * 获取多语言
     */
    fun getSystemLanguage(event: TDFEvent) {
        // This handler needs no activity, so it always replies with success.
        event.callback.success(LanguageUtil.getSupportLanguage())
    }

    /**
     * 显示新版本对话框
     *
     * @param {*} content         升级日志
     * @param {*} url             下载地址
     * @param {*} property        是否强制更新 0-非强制升级
     * @param {*} confirmButton   确认按钮文字
     * @param {*} cancelButton    取消按钮文字
     */
    fun showApkDownloadDialog(event: TDFEvent) {
        // Any exception while reading the arguments, building the config or showing the dialog is
        // caught below and turned into error.
        try {
            weakActivity?.get()?.let { mContext ->
                val map = event.arguments as? Map<*, *>
                if (map != null) {
                    print("--------->$map")
                    // The update is forced only when property prints as exactly 1. The Int 1 or
                    // the string "1" give true; 0 or a missing key, which prints as null, give
                    // false.
                    val level = "1" == map["property"].toString()
                    val content = map["content"]
                    val url = map["url"]
                    var icon: Int? = null
                    // Missing button labels and a missing from become empty strings, which later
                    // leave the defaults in place.
                    val cancelButton = map["cancelButton"] ?: ""
                    val confirmButton = map["confirmButton"] ?: ""
                    val from = map["from"] ?: ""
                    //添加X-Source
                    val xSource = map["xSource"]
                    // Only a missing content or url aborts; empty content still gets a default
                    // text below. return@let leaves the lambda, so none of the dialog setup runs.
                    if (content == null || url == null) return@let event.callback.error("")
                    val upgradeConfig = UpgradeConfig()
                    upgradeConfig.url = url.toString()
                    upgradeConfig.isCancelable = false
                    // The title, the default cancel label and cancel visibility all follow level,
                    // so a forced update gets its own title and no cancel button.
                    upgradeConfig.title = if (level) "重要版本升级" else "发现新版本"
                    upgradeConfig.content = if (content.toString().isEmpty()) "修复若干已知问题" else content.toString()
                    upgradeConfig.isForceUpdate = level
                    // This default is replaced below when the caller sends a non-empty
                    // cancelButton.
                    upgradeConfig.cancelText = if (level) "退出程序" else "取消"
                    // Every from value except "rest" gets the bundled logo. For example,
                    // from="rest" leaves iconResId unset, while a missing from gives the logo.
                    if (from.toString().isEmpty() || from.toString() != "rest") {
                        icon = R.drawable.logo_48x48
                    }
                    if (icon != null) {
                        upgradeConfig.iconResId = icon
                    }
                    upgradeConfig.isShowCancel = !level
                    upgradeConfig.isShowDialog = true
                    // Caller labels override the level-based defaults only when they are
                    // non-empty.
                    if (cancelButton.toString().isNotEmpty()) {
                        upgradeConfig.cancelText = cancelButton.toString()
                    }
                    if (confirmButton.toString().isNotEmpty()) {
                        upgradeConfig.confirmText = confirmButton.toString()
                    }
                    //添加前端传递过来的header
                    xSource?.let {
                        // The header is added only when xSource was sent, and its value is turned
                        // into a string.
                        upgradeConfig.headers = mapOf("x-source" to it.toString())
                    }
                    UpgradeDialogActivity.show(mContext, upgradeConfig)
                    // Success means the dialog was requested, not that the user accepted or
                    // downloaded anything.
                    event.callback.success(true)
                } else {
                    event.callback.error("")
                }
            } ?: event.callback.error("")
        }catch (e: Exception) {
            e.printStackTrace()
            // The stack trace is printed, and the caller gets the same empty error as for bad
            // arguments.
            event.callback.error("")
        }
    }

    /**
     * 显示Toast
     */
    fun showToast(event: TDFEvent) {
        // The argument is shown in its toString form, so a non-string argument displays its
        // printed value.
        val content = event.arguments.toString()
        weakActivity?.get()?.let {
            ToastUtil.show(it, content)
            event.callback.success(true)
        } ?: kotlin.run {
            // There is no activity to show the toast on.
            event.callback.error("")
        }

    }


}
