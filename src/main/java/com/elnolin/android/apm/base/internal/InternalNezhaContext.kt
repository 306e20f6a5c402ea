/*
 * Process-wide singleton that holds shared mutable state: an optional uploader, two optional
 * record listeners, an SLSAuth value and a lazily created list of network state listeners.
 */
package com.elnolin.android.apm.base.internal

import com.elnolin.nezha.bean.SLSAuth
import apm.monitor.LogListener
import apm.monitor.NetworkStateListener
import apm.monitor.RecordListener

object InternalNezhaContext {
    var uploader: LogListener? = null

    val networkListeners by lazy {
        arrayListOf<NetworkStateListener>()
    }

    var primaryListener: RecordListener? = null

    var secondaryListener: RecordListener? = null

    var slsAuth: SLSAuth? = null
}
