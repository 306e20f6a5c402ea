/*
 * One callback per APM record type (custom, H5, HTTP, FPS, activity and fragment), each taking the
 * record; LogListener adds a callback for records already in LogData form.
 */
package apm.monitor

import com.elnolin.android.apm.base.bean.ActivityRecord
import com.elnolin.android.apm.base.bean.CustomRecord
import com.elnolin.android.apm.base.bean.FpsRecord
import com.elnolin.android.apm.base.bean.FragmentRecord
import com.elnolin.android.apm.base.bean.H5Record
import com.elnolin.android.apm.base.bean.HttpRecord

interface RecordListener {
    fun onCustomRecord(record: CustomRecord)
    fun onH5Record(record: H5Record)
    fun onHttpRecord(record: HttpRecord)
    fun onFpsRecord(record: FpsRecord)
    fun onActivityRecord(record: ActivityRecord)
    fun onFragmentRecord(record: FragmentRecord)
}
