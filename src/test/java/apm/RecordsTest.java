/*
 * Drives each record type through ApmRecordLogger and reads back what was written. Page records
 * come from the activity and fragment placeholder calls, with fragments told apart by object
 * identity through FragmentTracker. Turning logging off stops any further records. An H5 record is
 * written when finished, while a custom log with null extras writes nothing. An HTTP record ended
 * with an error is written at once. One held in the container needs both the call end and the
 * interceptor end. Requests to the log service host are skipped, and held records whose end is too
 * old are written by the next record's sweep.
 */
package apm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import app.zennelix.ApmRecordLogger;
import com.elnolin.android.apm.base.NezhaConfig;
import com.elnolin.android.apm.base.bean.FragmentRecord;
import com.elnolin.android.apm.base.bean.H5Record;
import com.elnolin.android.apm.base.bean.HttpRecord;
import com.elnolin.nezha.apm.ActivityPlaceholder;
import com.elnolin.nezha.apm.FragmentPlaceholder;
import network.HttpRecordContainer;
import tracker.FragmentTracker;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/** Page, custom, H5 and HTTP records reach the .nlog file through ApmRecordLogger. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "apm.sandbox")
@ConscryptMode(ConscryptMode.Mode.OFF)
public class RecordsTest {
    private final OkHttpClient client = new OkHttpClient();

    @Before
    public void start() throws Exception {
        Apm.start();
    }

    @Test
    public void pageLifecycleReportsEnterExitAndDestroy() throws Exception {
        // The activity is built but not driven through its lifecycle, so only the placeholder
        // calls below produce records.
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        ActivityPlaceholder.onCreateBegin(activity);
        ActivityPlaceholder.onResumeBegin(activity);
        ActivityPlaceholder.onPauseBegin(activity);
        ActivityPlaceholder.onPauseEnd(activity);
        ActivityPlaceholder.onDestroyBegin(activity);
        ActivityPlaceholder.onDestroyEnd(activity);
        List<Map<String, String>> logs = Apm.records();
        // Only three of the six placeholder calls produce records.
        assertEquals(3, logs.size());
        String[] states = {"enter", "exit", "destroy"};
        for (int i = 0; i < 3; i++) {
            assertEquals(states[i], logs.get(i).get("page_status"));
            assertEquals("page", logs.get(i).get("__logType__"));
            assertEquals("Activity", logs.get(i).get("page_name"));
            assertEquals("1", logs.get(i).get("write_mode"));
        }
        // The enter record has no exit time, while the exit record carries the time the page was
        // shown.
        assertFalse(logs.get(0).containsKey("exit_time"));
        assertTrue(logs.get(1).containsKey("show_time"));

        Object fragment = new Object();
        // The same fragment object maps to the same tracker entry, and a different object maps to
        // a different one.
        assertSame(FragmentTracker.get(fragment), FragmentTracker.get(fragment));
        assertNotSame(FragmentTracker.get(fragment), FragmentTracker.get(new Object()));
        FragmentPlaceholder.onResumeBegin(fragment);
        // page_name is the simple class name: "Object" here, "Activity" above.
        assertEquals("Object", Apm.records().get(3).get("page_name"));
        assertNotEquals(FragmentRecord.KEY_CREATE_VIEW_COST, FragmentRecord.KEY_ON_CREATE_VIEW);

        // Building with logging off takes effect at once: neither the fragment pause nor the
        // custom log adds a record, so the count stays at 4.
        NezhaConfig.INSTANCE.toBuilder().setLogEnabled(false).build();
        FragmentPlaceholder.onPauseEnd(fragment);
        ApmRecordLogger.INSTANCE.addCustomLog(Collections.singletonMap("k", "v"), "biz");
        assertEquals(4, Apm.records().size());
    }

    @Test
    public void h5RecordIsWrittenAndNullCustomExtrasAreNot() throws Exception {
        // Null extras write nothing, so the H5 record below is the only record.
        ApmRecordLogger.INSTANCE.addCustomLog(null, "biz");
        H5Record h5 = new H5Record();
        h5.setQueryParams("a=1");
        h5.finishRecord("");
        List<Map<String, String>> logs = Apm.records();
        assertEquals(1, logs.size());
        assertEquals("h5", logs.get(0).get("__logType__"));
        assertEquals("a=1", logs.get(0).get("query_params"));
    }

    @Test
    public void httpRecordsFinishOnErrorOrSecondEndSkipOwnHostsAndSweepStaleOnes() throws Exception {
        HttpRecord failed = http("https://shop.example/a");
        // This record is never put in the container, so the error end writes it at once.
        failed.setError(new java.io.IOException("reset"));
        failed.setDnsStartTime(10);
        failed.setDnsEndTime(15);
        failed.setConnectStartTime(20);
        failed.setConnectEndTime(27);
        failed.onCallEnd(call(), HttpRecord.END_TYPE_ERR);
        HttpRecord twice = http("https://shop.example/b");
        Call twiceCall = call();
        HttpRecordContainer.put(twiceCall, twice);
        twice.onCallEnd(twiceCall, HttpRecord.END_TYPE_CALL);
        // After only the call end, the held record is not written yet; the single record is the
        // failed one.
        assertEquals(1, Apm.records().size());
        twice.onCallEnd(twiceCall, HttpRecord.END_TYPE_INTERCEPTOR);
        // A request to the log service's own host is not recorded, so the count stays at 2.
        http("https://app-monitor.cn-hangzhou.log.aliyuncs.com/x").onCallEnd(call(), HttpRecord.END_TYPE_ERR);

        List<Map<String, String>> logs = Apm.records();
        assertEquals(2, logs.size());
        assertEquals("reset", logs.get(0).get("error"));
        assertEquals("error", logs.get(0).get("log_level"));
        // Each timing under its own name, by the literal key and by the bean's constant.
        assertEquals("5", logs.get(0).get("dns"));
        assertEquals("7", logs.get(0).get(HttpRecord.KEY_SOCKET_CONNECT_COST));
        assertEquals("https://shop.example/b", logs.get(1).get("url"));
        // Both ends removed the held call from the container.
        assertTrue(HttpRecordContainer.keys().isEmpty());

        // A record whose end came more than 8 s ago is finished by the next record's sweep.
        HttpRecord stale = http("https://shop.example/stale");
        Call staleCall = call();
        HttpRecordContainer.put(staleCall, stale);
        stale.onCallEnd(staleCall, HttpRecord.END_TYPE_CALL);
        // At 8 s, the sweep run by record c leaves the held record alone, so only c is added,
        // giving 3.
        Apm.set(stale, "callEnd", System.currentTimeMillis() - 8_000);
        http("https://shop.example/c").onCallEnd(call(), HttpRecord.END_TYPE_ERR);
        assertEquals(3, Apm.records().size());
        // At 9 s, record d's sweep finishes it, giving 5, and the stale record comes last, after
        // d.
        Apm.set(stale, "callEnd", System.currentTimeMillis() - 9_000);
        http("https://shop.example/d").onCallEnd(call(), HttpRecord.END_TYPE_ERR);
        logs = Apm.records();
        assertEquals(5, logs.size());
        assertEquals("https://shop.example/stale", logs.get(4).get("url"));
        assertTrue(HttpRecordContainer.keys().isEmpty());
    }

    private HttpRecord http(String url) {
        HttpRecord record = new HttpRecord();
        record.setUrl(url);
        return record;
    }

    /**
     * The call is never executed; it serves only as a container key.
     */
    private Call call() {
        return client.newCall(new Request.Builder().url("https://shop.example/").build());
    }
}
