package tracker

import com.elnolin.android.apm.base.bean.FragmentRecord
import com.elnolin.android.apm.base.bean.PageRecord
import java.util.WeakHashMap

/**
 * The record of each fragment instance: the same one for the same instance while it lives.
 */
object FragmentTracker {
    private val records = WeakHashMap<Any, FragmentRecord>()

    @JvmStatic
    @Synchronized
    fun get(fragment: Any): FragmentRecord = records.getOrPut(fragment) {
        FragmentRecord(PageRecord.getPageHashName(fragment)).apply {
            pageId = fragment.javaClass.name
            pageName = fragment.javaClass.simpleName
        }
    }
}
