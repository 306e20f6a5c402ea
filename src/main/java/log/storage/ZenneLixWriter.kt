/*
 * Receives APM records of six kinds, converts each to LogData and appends its encoded map to a
 * mapped buffer, tagging it with the mmap write mode. When the buffer write throws, the same map
 * is retagged with the remote write mode, a failure type and the exception name and message. It is
 * then passed to the uploader if one is set. Every record callback funnels through writeLog, so
 * all of them write to the single buffer field.
 */
package log.storage

import app.convert.toActivityLog
import app.convert.toCustomLog
import app.convert.toFpsLog
import app.convert.toFragmentLog
import app.convert.toH5Log
import app.convert.toHttpLog
import apm.monitor.RecordListener
import com.elnolin.android.apm.base.NezhaConfig
import com.elnolin.android.apm.base.bean.ActivityRecord
import com.elnolin.android.apm.base.bean.CustomRecord
import com.elnolin.android.apm.base.bean.FpsRecord
import com.elnolin.android.apm.base.bean.FragmentRecord
import com.elnolin.android.apm.base.bean.H5Record
import com.elnolin.android.apm.base.bean.HttpRecord
import com.elnolin.android.apm.base.internal.InternalNezhaContext
import com.elnolin.nezha.bean.LogData
import com.elnolin.nezha.storage.MapFailedPolicy
import com.elnolin.nezha.storage.NezhaByteBuffer
import com.elnolin.nezha.storage.exception.AvailableSpaceExceedException
import com.elnolin.nezha.storage.exception.MapFailedException

object ZenneLixWriter : RecordListener {
    /**
     * Created when the object is first accessed, so NezhaConfig.logDir must be set by then or the
     * !! throws.
     */
    @JvmField var buffer: NezhaByteBuffer = NezhaByteBuffer(NezhaConfig.logDir!!, MapFailedPolicy.REMOTE)

    override fun onCustomRecord(record: CustomRecord) {
        val data = record.toCustomLog()
        writeLog(data)
    }

    override fun onH5Record(record: H5Record) {
        val data = record.toH5Log()
        writeLog(data)
    }

    override fun onHttpRecord(record: HttpRecord) {
        val data = record.toHttpLog()
        writeLog(data)
    }

    override fun onFpsRecord(record: FpsRecord) {
        val data = record.toFpsLog()
        writeLog(data)
    }

    override fun onActivityRecord(record: ActivityRecord) {
        val data = record.toActivityLog()
        writeLog(data)
    }

    override fun onFragmentRecord(record: FragmentRecord) {
        val data = record.toFragmentLog()
        writeLog(data)
    }

    fun writeLog(data: LogData){
        try {
            data.logs?.let {
                // Written into the map before encoding so the mode is stored inside the record
                // itself.
                it.put("write_mode", WriteMode.MMAP.value.toString())
                buffer.write(encodeLogMap(it))
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // Maps the exception class to a numeric failure code; e.g.
            // AvailableSpaceExceedException yields 2.
            val cause = when (e) {
                is AvailableSpaceExceedException -> MmapFailedType.SPACE_FULL
                is MapFailedException -> MmapFailedType.MAP_FAILED
                else -> MmapFailedType.UNKNOWN
            }
            // Reached only from inside the let block, which runs only when logs is non-null.
            data.logs!!["mmapFailedCause"] = e::class.java.simpleName + " " + e.message
            data.logs!!["write_mode"] = WriteMode.REMOTE.value.toString()
            data.logs!!["mmapFailedType"] = cause.value.toString()
            // With no uploader set, the record is dropped after the stack trace is printed.
            InternalNezhaContext.uploader?.onLogData(data)
        }
    }

    enum class WriteMode(val value: Int) {
        MMAP(1),
        REMOTE(3)
    }

    /**
     * The values are the codes stored under mmapFailedType, and their declaration order differs
     * from their numeric order.
     */
    enum class MmapFailedType(val value: Int) {
        UNKNOWN(0),
        SPACE_FULL(2),
        MAP_FAILED(1)
    }
}
