/*
 * Starts UploadService on the network listener's start call, but only while ActivityTracker
 * reports a live activity.
 */
package app.apm

import android.content.Context
import com.elnolin.uploadsls.UploadService

import apm.monitor.ActivityTracker
import apm.monitor.DebugLog
import apm.monitor.NetworkStateListener

/**
 * 上传启动类
 */
class UploadLauncher(val context: Context) : NetworkStateListener {

    override fun start() {
        if (ActivityTracker.hasNoLiveActivities()) {
            return
        }
        // The message is printed only in debug mode.
        if (DebugLog.isDebugMode()) {
            println("网络可用，App在前台，启动服务")
        }
        UploadService.start(context)
    }

    override fun stop() {
    }
}
