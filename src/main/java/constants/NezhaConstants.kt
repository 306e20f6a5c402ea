/*
 * Exposes the debug flag, read again from DebugLog on each access.
 */
package constants

import apm.monitor.DebugLog

object NezhaConstants {
    val DEBUG: Boolean
        get() = DebugLog.isDebugMode()
}
