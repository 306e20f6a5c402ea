package app.memory

import android.content.ComponentCallbacks2
import android.content.res.Configuration
import com.elnolin.android.apm.base.bean.SystemInfo

/**
 * Marks the device as low on memory when the system says so.
 */
object MemoryCallbacks : ComponentCallbacks2 {
    override fun onTrimMemory(level: Int) {
        if (level == ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW || level == ComponentCallbacks2.TRIM_MEMORY_RUNNING_CRITICAL) {
            SystemInfo.lowMemory = true
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {}

    override fun onLowMemory() {
        SystemInfo.lowMemory = true
    }
}
