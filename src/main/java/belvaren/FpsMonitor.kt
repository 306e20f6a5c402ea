/*
 * Drives frame timing through Choreographer. start registers a self-reposting frame callback, and
 * stop removes it. Both reset lastFrameTime to -1, so the first frame afterwards only records its
 * timestamp.
 */
package belvaren

import android.view.Choreographer
import kotlin.math.max
import kotlin.math.min

internal object FpsMonitor {

    private val frameCallback = FrameDispatcher()
    private val listeners = mutableListOf<FrameListener>()

    private var running = false
    private var lastFrameTime: Long = -1

    fun addListener(listener: FrameListener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener)
        }
    }

    fun start() {
        if (running) return

        running = true
        Choreographer.getInstance().postFrameCallback(frameCallback)
        lastFrameTime = -1
    }

    fun stop() {
        if (!running) return

        running = false
        Choreographer.getInstance().removeFrameCallback(frameCallback)
        lastFrameTime = -1
    }

    private class FrameDispatcher : Choreographer.FrameCallback {
        override fun doFrame(frameTime: Long) {
            if (lastFrameTime > 0) {
                // frameTime is in nanoseconds. A 50,000,000 ns gap gives (50,000,000 - 16,666,666)
                // / 16,666,666 = 2, so fps is 58 and the cost is 50 ms. Any gap shorter than one
                // interval yields 60.
                val frameCost = frameTime - lastFrameTime

                // Each whole 60 Hz frame interval beyond the first counts as one dropped frame
                val fps = min(
                    max(60L - (frameCost - 1000_000_000 / 60L) / (1000_000_000 / 60L), 0),
                    60L
                )

                val frameCostMillis = frameCost / (1000 * 1000)

                listeners.forEach {
                    it.onFrame(frameTime, frameCostMillis, fps.toInt())
                }
            }

            lastFrameTime = frameTime
            // Reposting is what keeps the callback firing on every frame until stop removes it.
            Choreographer.getInstance().postFrameCallback(this)
        }
    }

}
