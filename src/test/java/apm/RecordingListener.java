/*
 * Implements LogListener by appending every log and record it is handed, in arrival order, to the
 * single list the test passes in. Tests then read that list to see what reached the uploader.
 */
package apm;

import apm.monitor.LogListener;
import com.elnolin.android.apm.base.bean.ActivityRecord;
import com.elnolin.android.apm.base.bean.CustomRecord;
import com.elnolin.android.apm.base.bean.FpsRecord;
import com.elnolin.android.apm.base.bean.FragmentRecord;
import com.elnolin.android.apm.base.bean.H5Record;
import com.elnolin.android.apm.base.bean.HttpRecord;
import com.elnolin.nezha.bean.LogData;

import java.util.List;

/** An uploader that keeps what it is handed: logs in one list, records in another. */
class RecordingListener implements LogListener {
    final List<Object> items;

    /**
     * The unchecked cast lets a test pass a typed list such as List<LogData> and read it back
     * typed. That holds only while nothing but that type is delivered.
     */
    RecordingListener(List<?> items) {
        @SuppressWarnings("unchecked") List<Object> list = (List<Object>) items;
        this.items = list;
    }

    public void onLogData(LogData logData) { items.add(logData); }
    public void onCustomRecord(CustomRecord r) { items.add(r); }
    public void onH5Record(H5Record r) { items.add(r); }
    public void onHttpRecord(HttpRecord r) { items.add(r); }
    public void onFpsRecord(FpsRecord r) { items.add(r); }
    public void onActivityRecord(ActivityRecord r) { items.add(r); }
    public void onFragmentRecord(FragmentRecord r) { items.add(r); }
}
