/*
 * Base of every log record. When constructed, it stamps its creation time and the current activity
 * name and starts at info level. It leaves the log type and the finishing step to subclasses,
 * which key the finish by T.
 */
package com.elnolin.android.apm.base.bean

import apm.monitor.ActivityTracker

/**
 * 各类性能日志
 */
abstract class Record<T> {
    val createTime = System.currentTimeMillis()
    var logLevel = LOG_LEVEL_INFO

    abstract val logType: String

    val operationPath: String

    init {
        this.operationPath = ActivityTracker.currentActivityName
    }

    abstract fun finishRecord(key: T)

    companion object {
        const val KEY_LOG_TYPE = "__logType__"
        const val KEY_LOG_LEVEL = "log_level"
        const val KEY_LOG_CREATE_TIME = "create_time"
        const val KEY_LOG_OPERATION_PATH = "operation_path"

        const val LOG_LEVEL_INFO = "info"
        const val LOG_LEVEL_WARNING = "warning"
        const val LOG_LEVEL_ERROR = "error"
    }


}
