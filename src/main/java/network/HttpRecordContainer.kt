package network

import com.elnolin.android.apm.base.bean.HttpRecord
import okhttp3.Call
import java.util.concurrent.ConcurrentHashMap

/**
 * The HTTP records of calls in flight, by call. The network hook that starts a record puts it
 * here; HttpRecord removes it when finished and sweeps the stale ones.
 */
object HttpRecordContainer {
    private val records = ConcurrentHashMap<Call, HttpRecord>()

    @JvmStatic
    fun put(key: Call, record: HttpRecord) {
        records[key] = record
    }

    @JvmStatic
    fun get(key: Call): HttpRecord? = records[key]

    @JvmStatic
    fun remove(key: Call): HttpRecord? = records.remove(key)

    @JvmStatic
    fun keys(): Set<Call> = records.keys
}
