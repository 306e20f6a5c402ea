/*
 * Process-wide holder of app identity and runtime figures (memory, CPU, thread count, log
 * directory size, foreground flag) that the records print through toString. Most values are plain
 * mutable fields filled elsewhere; only packageName, appId and appTime derive their values here.
 */
package com.elnolin.android.apm.base.bean

import com.elnolin.android.apm.base.NezhaConfig

object AppInfo {

    const val KEY_PACKAGE = "package"
    const val KEY_APP_ID = "app_id"
    const val KEY_VERSION_NAME = "version_name"
    const val KEY_VERSION_CODE = "version_code"

    const val KEY_FOREGROUND = "foreground"
    const val KEY_APP_MEMORY = "app_memory"
    const val KEY_APP_CPU = "cpu_used"
    const val KEY_THREAD_COUNT = "thread_count"
    const val KEY_APP_TIME = "app_time"

    const val KEY_APM_VERSION = "apm_version"
    const val KEY_LOG_DIR_SIZE = "log_dir_size"
    const val KEY_APP_START_TIME = "app_start_time"

    var appStartTime: Long = 0

    var versionName: String? = null
    var versionCode = 0

    /**
     * Volatile so a foreground change written on one thread is seen by readers on others.
     */
    @Volatile
    var isForeground = false
    var appMemory = -1
    var appCpu: String? = null
    var threadCount = -1
    var logDirSize = 0L
    var fps: Int = 60

    var packageName: String? = null
    set(value) {
        field = value
    }
        get() {
            if (field == null) {
                field = NezhaConfig.context?.packageName
            }
            return field
        }

    val appId: String?
        get() {
            return NezhaConfig.appId
    }

    val appTime: Long
        get() {
            // Milliseconds since appStartTime, or 0 when the start time was never set.
            return if (appStartTime > 0) {
                System.currentTimeMillis() - appStartTime
            } else {
                0
            }
        }

    override fun toString(): String {
        return "AppInfo:{versionName=$versionName,versionCode=$versionCode\n" +
                "                           packageName=$packageName,isForeground=$isForeground\n" +
                "                           appMemory=$appMemory M,appCpu=$appCpu,appStartTime=$appStartTime},\n" +
                "                           logDirSize=$logDirSize M"
    }
}
