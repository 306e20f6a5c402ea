/*
 * Writes debug messages to logcat under the NezhaApm tag, but only while debug mode is on.
 */
package log

import android.util.Log
import apm.monitor.DebugLog

object ApmLog {
    @JvmStatic
    fun d(message: String) {
        if (DebugLog.isDebugMode()) Log.d("NezhaApm", message)
    }
}
