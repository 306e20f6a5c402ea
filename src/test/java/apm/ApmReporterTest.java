/*
 * Checks the reporter's cache and resend. First, a custom record is reported while the service
 * hands out tokens that are already expired, so that send fails and the log waits in pendingLogs.
 * Then the token lifetime is restored and an H5 record is reported. Its successful upload also
 * carries the cached log, which empties the cache. Uploads run on the reporter's pool, so the test
 * polls with await instead of checking right away.
 */
package apm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static testing.Await.await;

import app.apm.ApmReporter;
import com.elnolin.android.apm.base.NezhaConfig;
import com.elnolin.android.apm.base.bean.CustomRecord;
import com.elnolin.android.apm.base.bean.H5Record;
import com.elnolin.log.http.upload.SlsLog;
import logservice.LocalLogService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;

import java.time.Duration;
import java.util.Map;

/** ApmReporter: records converted and uploaded on its pool; failed logs cached and resent. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "apm.sandbox")
@ConscryptMode(ConscryptMode.Mode.OFF)
public class ApmReporterTest {

    @Test
    public void recordsAreUploadedAndFailedOnesResentAfterTheNextSuccess() throws Exception {
        Apm.start();
        ApmReporter reporter = ApmReporter.INSTANCE;
        // pendingLogs belongs to the singleton reporter, so it is cleared first so that the size
        // checks below count only this test's logs.
        reporter.pendingLogs.clear();
        LocalLogService service = LocalLogService.start(Apm.APP_ID, Apm.SECRET);
        try {
            service.tokenLifetimeMillis = -1_000; // tokens come back expired: the send fails
            reporter.onCustomRecord(new CustomRecord(Map.of("k", "v")));
            // Polls until the failed custom log has been cached.
            await(() -> reporter.pendingLogs.size() == 1, Duration.ZERO);
            service.tokenLifetimeMillis = 3600_000L;
            H5Record h5 = new H5Record();
            h5.setPageName("cart");
            reporter.onH5Record(h5);
            // Two received logs means the new H5 log and the resent custom log both arrived.
            await(() -> service.received.size() == 2, Duration.ZERO);
            assertTrue(reporter.pendingLogs.isEmpty());
            // The new record is sent first and the cached one after it.
            assertEquals("h5", Apm.received(service).get(0).get("__logType__"));
            assertEquals("v", Apm.received(service).get(1).get("k"));
            // Each received log group carries a platform tag.
            SlsLog.LogTag tag = service.received.get(0).getLogTags(0);
            assertEquals("__platform__=android", tag.getKey() + "=" + tag.getValue());
            // The new token's host joined the hosts whose requests are not recorded.
            assertTrue(NezhaConfig.INSTANCE.getHosts().contains(LocalLogService.PROJECT + "." + LocalLogService.ENDPOINT));
        } finally {
            service.stop();
        }
    }
}
