package apm.monitor

import com.elnolin.nezha.bean.LogData

/**
 * A record listener that also takes logs that are already in their upload form.
 */
interface LogListener : RecordListener {
    fun onLogData(logData: LogData)
}
