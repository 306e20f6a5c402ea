/*
 * Carries one frame-rate sample (fps, frame cost and optional stack text) under the fixed log type
 * "fps", and on finish hands itself to onFpsRecord, ignoring the key.
 */
package com.elnolin.android.apm.base.bean

import com.elnolin.android.apm.base.internal.InternalNezhaContext

class FpsRecord : Record<Any>() {

    var fps = 60
    var frameCost = 0L
    var stack : String? = null


    override val logType: String
        get() = FPS

    companion object {
        const val FPS = "fps"
        const val FRAME_COST = "frame_cost"
        const val STACK = "stack"
    }

    override fun toString(): String {
        return "fps=$fps, frameCost=$frameCost,stack=$stack"
    }

    override fun finishRecord(key: Any) {
        InternalNezhaContext.secondaryListener?.onFpsRecord(this)
    }
}
