/*
 * Publishes each frame's estimated fps to the shared AppInfo.fps value.
 */
package belvaren

import com.elnolin.android.apm.base.bean.AppInfo

internal class FpsReporter : FrameListener {

    override fun onFrame(frameTime: Long, costMillis: Long, fps: Int) {
        AppInfo.fps = fps
    }

}
