package tracker

import android.app.Activity
import com.elnolin.android.apm.base.bean.ActivityRecord
import com.elnolin.android.apm.base.bean.PageRecord
import java.util.WeakHashMap

/**
 * The record of each activity instance: the same one for the same instance while it lives.
 */
object ActivityTracker {
    private val records = WeakHashMap<Activity, ActivityRecord>()

    @JvmStatic
    @Synchronized
    fun get(activity: Activity): ActivityRecord = records.getOrPut(activity) {
        ActivityRecord(PageRecord.getPageHashName(activity)).apply {
            pageId = activity.javaClass.name
            pageName = activity.javaClass.simpleName
        }
    }
}
