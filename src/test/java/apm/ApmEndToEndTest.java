/*
 * Sends one page record, one custom record and one HTTP record through the recording path and
 * checks that all three are stored. It then runs one upload pass against a local log service and
 * checks what that service received, in record order. The service is started with the same app id
 * and secret the test uses. It is stopped in the finally block, so a failed assertion does not
 * leave it running.
 */
package apm;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import app.zennelix.ApmRecordLogger;
import com.elnolin.android.apm.base.bean.HttpRecord;
import com.elnolin.nezha.apm.ActivityPlaceholder;
import logservice.LocalLogService;
import network.HttpRecordContainer;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;

import java.util.List;
import java.util.Map;

/**
 * A config built from a context, an app id and a secret, started with NezhaInitializer.init: page,
 * custom and HTTP records become .nlog content that an upload pass delivers to the local log service.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "apm.sandbox")
@ConscryptMode(ConscryptMode.Mode.OFF)
public class ApmEndToEndTest {

    @Test
    public void recordsReachTheLogServiceThroughTheNlogFile() throws Exception {
        Apm.start();
        LocalLogService service = LocalLogService.start(Apm.APP_ID, Apm.SECRET);
        try {
            Activity activity = Robolectric.buildActivity(Activity.class).create().get();
            // Resuming a created activity gives the "enter" page record, the first of the three.
            ActivityPlaceholder.onResumeBegin(activity);
            // The custom record is stored with log type "biz" and becomes the second record.
            ApmRecordLogger.INSTANCE.addCustomLog(Map.of("order", "42", "note", ""), "biz");
            Call call = new OkHttpClient().newCall(new Request.Builder().url("https://shop.example/pay").build());
            HttpRecord http = new HttpRecord();
            http.setUrl("https://shop.example/pay");
            http.setStatusCode(200);
            // The HTTP record is held against its call in the container, so it is written only
            // once both the call end and the interceptor end have arrived.
            HttpRecordContainer.put(call, http);
            http.onCallEnd(call, HttpRecord.END_TYPE_CALL);
            http.onCallEnd(call, HttpRecord.END_TYPE_INTERCEPTOR);
            assertEquals(3, Apm.records().size());

            Apm.uploadPass();
            // One token serves the whole pass for all three records.
            assertEquals(1, service.tokensIssued);
            List<Map<String, String>> sent = Apm.received(service);
            assertEquals(3, sent.size());
            // Received logs keep the stored order: page, then custom, then HTTP.
            assertEquals("enter", sent.get(0).get("page_status"));
            assertEquals("Activity", sent.get(0).get("operation_path"));
            assertEquals("42", sent.get(1).get("order"));
            assertEquals("biz", sent.get(1).get("__logType__"));
            assertEquals("200", sent.get(2).get("status_code"));
            assertEquals(Apm.APP_ID, sent.get(2).get("app_id"));
            // write_mode is added by the file writer, as LogFileTest also checks.
            assertEquals("1", sent.get(2).get("write_mode"));
        } finally {
            service.stop();
        }
    }
}
