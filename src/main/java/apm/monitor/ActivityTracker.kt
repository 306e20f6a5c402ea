package apm.monitor

import android.app.Activity
import android.app.Application
import android.os.Bundle
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicInteger

/**
 * The app's activity lifecycle callbacks: counts live (created, not yet destroyed) activities,
 * keeps the name of the current one, and tells its [AppStateListener]s when the first activity
 * starts (foreground) and the last one stops (background).
 */
object ActivityTracker : Application.ActivityLifecycleCallbacks {
    private val listeners = CopyOnWriteArrayList<AppStateListener>()
    private val liveActivities = AtomicInteger(0)
    private var startedActivities = 0

    /** "unknown" until an activity shows: the upload pass drops a record that has an empty value. */
    @Volatile
    var currentActivityName: String = "unknown"
        private set

    fun addListener(listener: AppStateListener) {
        listeners.addIfAbsent(listener)
    }

    fun hasNoLiveActivities(): Boolean = liveActivities.get() <= 0

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        liveActivities.incrementAndGet()
        currentActivityName = activity.javaClass.simpleName
    }

    override fun onActivityStarted(activity: Activity) {
        if (startedActivities++ == 0) listeners.forEach { it.onAppForeground() }
    }

    override fun onActivityResumed(activity: Activity) {
        currentActivityName = activity.javaClass.simpleName
    }

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {
        if (startedActivities > 0 && --startedActivities == 0) listeners.forEach { it.onAppBackground() }
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {
        liveActivities.decrementAndGet()
    }
}
