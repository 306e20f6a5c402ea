/*
 * Wraps a free-form string map as a record whose log type defaults to "custom" and can be changed
 * through customLogType; finishing passes it to onCustomRecord.
 */
package com.elnolin.android.apm.base.bean

import com.elnolin.android.apm.base.internal.InternalNezhaContext

class CustomRecord(val data: Map<String, String>) : Record<Any>() {

    var customLogType: String = "custom"

    override fun finishRecord(key: Any) {
        InternalNezhaContext.secondaryListener?.onCustomRecord(this)
    }

    override val logType: String
        get() {
            return customLogType
        }

    override fun toString(): String {
        val s = StringBuilder()
        // Each entry becomes k=v plus a comma, so an empty map prints CustomRecord:{}.
        data.forEach { (k, v) ->
            s.append("$k=$v,")
        }
        return "CustomRecord:{$s}" +
                "\n                     $SystemInfo" +
                "\n                     $AppInfo" +
                "\n                     $UserInfo"
    }
}
