/*
 * Gates APM records before they reach the primary listener. Each callback drops the record when
 * NezhaConfig.logEnabled is false, and otherwise forwards it to
 * InternalNezhaContext.primaryListener, which NezhaInitializer sets to ZenneLixWriter. HTTP
 * records are first filtered against the configured hosts. addCustomLog builds a CustomRecord from
 * a map and sends it down the same path. In debug mode, dropped records are reported through
 * DebugLog.
 */
package app.zennelix

import apm.monitor.DebugLog
import apm.monitor.RecordListener

import com.elnolin.android.apm.base.NezhaConfig
import com.elnolin.android.apm.base.bean.ActivityRecord
import com.elnolin.android.apm.base.bean.CustomRecord
import com.elnolin.android.apm.base.bean.FpsRecord
import com.elnolin.android.apm.base.bean.FragmentRecord
import com.elnolin.android.apm.base.bean.H5Record
import com.elnolin.android.apm.base.bean.HttpRecord
import com.elnolin.android.apm.base.bean.Record
import com.elnolin.android.apm.base.internal.InternalNezhaContext

object ApmRecordLogger : RecordListener {

    /**
     * Read at each use, so records reach the listener that initialization sets later on.
     */
    private val upstreamLogger: RecordListener? get() = InternalNezhaContext.primaryListener


    override fun onCustomRecord(record: CustomRecord) {
        if (!isUploadEnabled()) {
            if (DebugLog.isDebugMode()) logIgnored("custom log")
            return
        }
        // If no primary listener is set yet, the record is lost; the null-safe call does not queue
        // it for later.
        upstreamLogger?.onCustomRecord(record)
        if (DebugLog.isDebugMode()) {
            logRecord(record)
        }
    }

    override fun onH5Record(record: H5Record) {
        if (!isUploadEnabled()) {
            if (DebugLog.isDebugMode()) logIgnored("h5 log")
            return
        }
        upstreamLogger?.onH5Record(record)
        if (DebugLog.isDebugMode()) {
            logRecord(record)
        }
    }

    override fun onHttpRecord(record: HttpRecord) {
        NezhaConfig.hosts.forEach { host ->
            if (record.url?.contains(host) == true) {
                return // requests to these hosts are not recorded
            }
        }
        if (!isUploadEnabled()) {
            if (DebugLog.isDebugMode()) logIgnored("http log")
            return
        }
        upstreamLogger?.onHttpRecord(record)
        if (DebugLog.isDebugMode()) {
            logRecord(record)
        }
    }

    override fun onFpsRecord(record: FpsRecord) {
        if (!isUploadEnabled()) {
            if (DebugLog.isDebugMode()) logIgnored("fps log")
            return
        }
        upstreamLogger?.onFpsRecord(record)
        if (DebugLog.isDebugMode()) {
            logRecord(record)
        }
    }

    override fun onActivityRecord(record: ActivityRecord) {
        if (!isUploadEnabled()) {
            if (DebugLog.isDebugMode()) logIgnored("activity log")
            return
        }
        upstreamLogger?.onActivityRecord(record)
        if (DebugLog.isDebugMode()) {
            logRecord(record)
        }
    }

    override fun onFragmentRecord(record: FragmentRecord) {
        if (!isUploadEnabled()) {
            if (DebugLog.isDebugMode()) logIgnored("fragment log")
            return
        }
        upstreamLogger?.onFragmentRecord(record)
        if (DebugLog.isDebugMode()) {
            logRecord(record)
        }
    }

    fun addCustomLog(extras: Map<String, String>?, logType: String = "custom") {
        if (!isUploadEnabled()) {
            if (DebugLog.isDebugMode()) logIgnored("custom log")
            return
        }
        // Null extras are checked only after the enabled check, so a disabled logger reports them
        // as ignored while an enabled one returns without a message.
        extras ?: return
        CustomRecord(extras).also {
            // logType defaults to "custom" and is written onto the new record before it is
            // forwarded.
            it.customLogType = logType
            upstreamLogger?.onCustomRecord(it)
            if (DebugLog.isDebugMode()) {
                logRecord(it)
            }
        }
    }

    private fun isUploadEnabled(): Boolean {
        return NezhaConfig.logEnabled
    }

    private fun logIgnored(reason: String) {
        // The message shows realtimeEnabled next to logEnabled, but only logEnabled decides
        // whether records are dropped.
        DebugLog.logDebug("Nezha: ignore $reason, debug=${NezhaConfig.realtimeEnabled},enableUpload=${NezhaConfig.logEnabled}")
    }

    private fun logRecord(record: Record<*>?) {
    }
}
