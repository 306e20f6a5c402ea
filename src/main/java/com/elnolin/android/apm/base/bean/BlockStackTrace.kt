/*
 * Holds one formatted stack trace with a repeat count; equality, hashCode and key use only the
 * trace text, so two instances with identical text are equal whatever their repeatCount.
 */
package com.elnolin.android.apm.base.bean

class BlockStackTrace(var repeatCount: Int = 1) {
    var stackTraceStr: String = ""
        private set


    private fun formatTrace(skipCount: Int, stackElements: Array<StackTraceElement>): String {
        if (stackElements.isEmpty()) {
            return "[]"
        }
        val sb = StringBuilder()
        // Drops the first skipCount + 1 frames and the last skipCount frames
        for (i in 0 until stackElements.size - skipCount) {
            if (i > skipCount) {
                sb.append(stackElements[i]).append("\n")
            }
        }
        return sb.toString()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as BlockStackTrace
        return stackTraceStr == other.stackTraceStr
    }

    override fun hashCode(): Int {
        return stackTraceStr.hashCode()
    }

    fun key(): String {
        return hashCode().toString()
    }

    fun trace(skipCount: Int, stackArray: Array<StackTraceElement>) {
        stackTraceStr = formatTrace(skipCount, stackArray)
    }
}
