package apm.monitor

import android.util.Log
import com.elnolin.android.apm.base.NezhaConfig

/**
 * Debug mode is the config's realtime mode.
 */
object DebugLog {
    @JvmStatic
    fun isDebugMode(): Boolean = NezhaConfig.realtimeEnabled

    @JvmStatic
    fun logDebug(message: String) {
        Log.d("Nezha", message)
    }
}
