/*
 * Wires the APM stack into the application once. It records the start time and installs the record
 * listeners and the uploader in InternalNezhaContext. It hooks foreground and background changes
 * to FPS monitoring and upload, and registers lifecycle and memory callbacks. It then reads
 * version data and attaches FPS and network listeners. Later calls return at once because of the
 * initialized flag.
 */
package app.zennelix

import android.app.Application
import android.content.pm.PackageInfo
import android.content.pm.PackageManager

import app.apm.ApmReporter
import app.apm.UploadLauncher
import app.memory.MemoryCallbacks

import apm.monitor.ActivityTracker
import apm.monitor.AppStateListener
import apm.monitor.DebugLog
import apm.monitor.NetworkMonitor

import belvaren.BelvaRen
import belvaren.FpsMonitor
import belvaren.FpsReporter

import com.elnolin.android.apm.base.NezhaConfig
import com.elnolin.android.apm.base.bean.AppInfo
import com.elnolin.android.apm.base.internal.InternalNezhaContext
import com.elnolin.nezha.apm.task.NezhaAppInfoTask
import com.elnolin.uploadsls.UploadService

import log.storage.ZenneLixWriter

object NezhaInitializer {

    @Volatile
    private var initialized = false


    fun init(nezhaConfig: NezhaConfig) {
        if (initialized) return
        initialized = true

        // Requires nezhaConfig.context to be non-null and its application context to be an
        // Application; otherwise the !! or the cast throws.
        val appContext = nezhaConfig.context!!.applicationContext
        AppInfo.appStartTime = System.currentTimeMillis()

        val application = appContext as Application

        // Listeners are installed before any callbacks are registered, so records that the tracker
        // produces already find ZenneLixWriter as ApmRecordLogger's upstream.
        InternalNezhaContext.apply {
            primaryListener = ZenneLixWriter
            secondaryListener = ApmRecordLogger
            uploader = ApmReporter
        }



        ActivityTracker.addListener(object : AppStateListener {
            override fun onAppBackground() {
                if (DebugLog.isDebugMode()) {
                    DebugLog.logDebug(AppInfo.packageName + "--> 应用进入后台")
                }
                AppInfo.isForeground  = false
                FpsMonitor.stop()

            }

            override fun onAppForeground() {
                if (DebugLog.isDebugMode()) {
                    DebugLog.logDebug(AppInfo.packageName + "--> 应用进入前台")
                }
                AppInfo.isForeground = true
                NezhaAppInfoTask.startAppInfoLoop()
                // FPS sampling resumes only when traceEnabled is set, while going to the
                // background always stops it.
                if (NezhaConfig.traceEnabled) FpsMonitor.start()
                UploadService.start(application)
            }

        })


        application.registerActivityLifecycleCallbacks(ActivityTracker)
        application.registerComponentCallbacks(MemoryCallbacks)
        AppInfo.packageName = application.packageName
        val packageManager: PackageManager = application.packageManager
        // If the package lookup fails, versionName and versionCode keep their earlier values, and
        // the error goes to errorCallback when one is set.
        try {
            val packageInfo: PackageInfo = packageManager.getPackageInfo(
                application.packageName,
                PackageManager.GET_CONFIGURATIONS
            )
            AppInfo.versionName = packageInfo.versionName
            AppInfo.versionCode = packageInfo.versionCode
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
            NezhaConfig.errorCallback?.onCatchException(e)
        }



        val fpsMonitor = FpsMonitor
        fpsMonitor.addListener(FpsReporter())
        fpsMonitor.addListener(BelvaRen())
        InternalNezhaContext.networkListeners.add(
            UploadLauncher(application)
        )
        NetworkMonitor.registerNetworkCallback(application)
    }

}
