/*
 * Receives each frame's nanosecond timestamp, cost in milliseconds and estimated fps.
 */
package belvaren

internal interface FrameListener {

    fun onFrame(frameTime: Long, costMillis: Long, fps: Int)

}
