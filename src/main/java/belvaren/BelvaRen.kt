/*
 * Detects slow frames and records where the main thread was stuck during them. A background
 * HandlerThread samples the main thread's stack every HEART ms and merges identical stacks by key.
 * Each frame callback cancels the sampler first. When the frame took at least
 * NezhaConfig.flushInterval ms and samples exist, it reports the most repeated stacks as an
 * FpsRecord. It then clears the samples and restarts sampling for the next frame.
 */
package belvaren

import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import apm.monitor.DebugLog
import com.elnolin.android.apm.base.NezhaConfig
import com.elnolin.android.apm.base.NezhaException
import com.elnolin.android.apm.base.bean.BlockStackTrace
import com.elnolin.android.apm.base.bean.FpsRecord
import com.google.gson.Gson
import java.util.Comparator
import java.util.concurrent.ConcurrentHashMap

internal class BelvaRen : FrameListener {

    private val thread = HandlerThread("Nezha BelvaRen").apply {
        start()
    }

    private val handler = Handler(thread.looper)

    /**
     * Identical stacks share one entry under BelvaRen's key() value. The sampler writes here on
     * the handler thread, while onFrame reads and clears it on the thread that delivers frames.
     */
    private val traces = ConcurrentHashMap<String, BlockStackTrace>()

    private var blockCount = 0

    override fun onFrame(frameTime: Long, costMillis: Long, fps: Int) {
        // Cancels the pending sample so nothing more is added while this frame's samples are
        // reported.
        handler.removeCallbacks(checkRunnable)

        if (costMillis >= NezhaConfig.flushInterval && traces.isNotEmpty()) {
            if (DebugLog.isDebugMode()) {
                DebugLog.logDebug("occur block--->fps:$fps ,frameCostMills=$costMillis")
            }

            val record = FpsRecord().apply {
                this.fps = fps
                this.frameCost = costMillis
            }
            try {
                // Report the two main-thread stacks sampled most often during the slow frame
                val values = traces.values.sortedWith(RepeatCountComparator())
                record.stack = Gson().toJson(values.take(2))

                record.finishRecord("")
            } catch (e: Throwable) {
                e.printStackTrace()

                // Unregisters FpsMonitor's frame callback, so no listener receives further frames
                // after a reporting failure.
                FpsMonitor.stop()

                NezhaConfig.errorCallback?.onCatchException(
                    NezhaException(
                        "fspDoFrame",
                        e
                    )
                )
            }
        }
        handler.postDelayed(checkRunnable, HEART)

        // Clearing after the repost means the next report holds only stacks sampled after this
        // frame.
        traces.clear()
        blockCount = 1
    }

    // Samples the main thread's stack every HEART ms until the next frame arrives
    private val checkRunnable = object : Runnable {
        override fun run() {
            blockCount++
            if (blockCount > 0) {
                val stackTrace = BlockStackTrace()
                stackTrace.trace(0, Looper.getMainLooper().thread.stackTrace)

                val stackKey = stackTrace.key()

                try {
                    val trace = traces[stackKey]
                    // A repeated key increments the stored trace's repeatCount instead of adding a
                    // copy, so three samples with one key leave one entry incremented twice.
                    if (trace == null) traces[stackKey] = stackTrace else trace.repeatCount++
                } catch (e: Throwable) {
                    e.printStackTrace()

                    FpsMonitor.stop()

                    NezhaConfig.errorCallback?.onCatchException(
                        NezhaException(
                            "fspStack",
                            e
                        )
                    )
                }
            }

            handler.postDelayed(this, HEART)
        }
    }

    /**
     * Orders by repeatCount, highest first.
     */
    private class RepeatCountComparator : Comparator<BlockStackTrace> {
        override fun compare(o1: BlockStackTrace, o2: BlockStackTrace): Int {
            return o2.repeatCount.compareTo(o1.repeatCount)
        }
    }

    companion object {
        private const val HEART = 16L
    }

}
