/*
 * Covers three kinds of sampling. In the foreground, the app info loop refreshes CPU, thread count
 * and storage sizes and deletes expired .nlog files. The shell helper reads stdout and stderr
 * while the command runs, so output larger than a pipe can hold does not stall it. Frame times fed
 * to FpsMonitor's callback set the FPS value, and a slow frame makes the stack-sampling listener
 * write one fps record holding the most repeated main-thread stacks.
 */
package apm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Environment;
import android.os.SystemClock;
import android.view.Choreographer;

import app.perf.CommandResult;
import app.perf.ShellUtil;
import belvaren.FpsMonitor;
import com.elnolin.android.apm.base.NezhaConfig;
import com.elnolin.android.apm.base.bean.AppInfo;
import com.elnolin.android.apm.base.bean.SystemInfo;
import com.elnolin.nezha.apm.task.NezhaAppInfoTask;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.util.List;
import java.util.Map;

/** App info sampling in the foreground, FPS and blocked frames. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "apm.sandbox")
@ConscryptMode(ConscryptMode.Mode.OFF)
public class SamplingTest {

    @Test
    public void foregroundLoopRefreshesAppInfoAndDeletesExpiredLogs() throws Exception {
        Apm.start();
        // Gives the data directory fixed stats, from which the two storage sizes asserted below
        // come.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 1000, 500, 500);
        File expired = new File(NezhaConfig.INSTANCE.getLogDir(), "old.nlog");
        assertTrue(expired.createNewFile());
        // Three days old is older than the configured expiry, so the loop deletes the file.
        expired.setLastModified(System.currentTimeMillis() - 3 * 86_400_000L);
        // The last refresh time is zeroed, so the loop's refresh is not skipped as recent.
        Apm.set(NezhaAppInfoTask.class, "lastRefreshTime", 0L);
        // A null CPU value is what the wait below polls on.
        AppInfo.INSTANCE.setAppCpu(null);
        AppInfo.INSTANCE.setForeground(true);
        try {
            NezhaAppInfoTask.INSTANCE.startAppInfoLoop();
            // Waits at most 100 × 50 ms = 5 s for the loop to set the CPU value.
            for (int i = 0; i < 100 && AppInfo.INSTANCE.getAppCpu() == null; i++) {
                Thread.sleep(50);
            }
        } finally {
            // The foreground flag is restored in finally, so it does not stay set if the wait
            // throws.
            AppInfo.INSTANCE.setForeground(false);
        }
        assertEquals("-1", AppInfo.INSTANCE.getAppCpu()); // this machine's top gives no usable line
        assertTrue(AppInfo.INSTANCE.getThreadCount() > 0);
        assertEquals(3, SystemInfo.INSTANCE.getRomTotalSize());
        assertEquals(1, SystemInfo.INSTANCE.getRomAvailableSize());
        assertFalse(expired.exists());
    }

    @Test(timeout = 60_000)
    public void shellCommandWithMoreOutputThanAPipeHoldsEnds() {
        // Each stream gets 30000 lines, more than a pipe buffer holds. The command finishes only
        // if both streams are read while waiting; otherwise the child blocks and the 60 s timeout
        // fails the test.
        CommandResult result = ShellUtil.INSTANCE.exec("seq 30000 >&2; seq 30000", false);
        assertEquals(0, result.getResult());
        assertEquals(30000, result.getSuccessMsg().size());
        // The last stderr line, at index 29999, is "30000".
        assertEquals("30000", result.getErrorMsg().get(29999));
    }

    @Test
    public void framesFeedFpsAndASlowFrameReportsTheMostRepeatedStacks() throws Exception {
        Apm.start();
        // Frames as the Choreographer hands them to FpsMonitor, which hands them to its listeners.
        Choreographer.FrameCallback frames = (Choreographer.FrameCallback) Apm.get(FpsMonitor.class, "frameCallback");
        FpsMonitor.INSTANCE.start();
        try {
            frames.doFrame(1_000_000_000L);
            frames.doFrame(1_050_000_000L);
            // 50 ms at about 16.7 ms per frame spans three frame slots, one drawn and two dropped,
            // so 60 - 2 = 58.
            assertEquals(58, AppInfo.INSTANCE.getFps()); // two 60 Hz frames dropped in 50 ms
            // A 50 ms gap is not slow enough to be reported.
            assertTrue(Apm.records().isEmpty());
            SystemClock.sleep(100); // BelvaRen's thread samples the main thread's stack meanwhile
            // The second registered listener is the one that keeps the sampled traces.
            Object belvaRen = ((List<?>) Apm.get(FpsMonitor.class, "listeners")).get(1);
            java.lang.reflect.Field traces = belvaRen.getClass().getDeclaredField("traces");
            traces.setAccessible(true);
            // Waits up to 5 s until at least one stack has been sampled.
            for (int i = 0; i < 100 && ((Map<?, ?>) traces.get(belvaRen)).size() == 0; i++) {
                Thread.sleep(50);
            }
            // 1,650,000,000 - 1,050,000,000 ns is a 600 ms frame, reported below as frame_cost
            // 600.
            frames.doFrame(1_650_000_000L);
        } finally {
            FpsMonitor.INSTANCE.stop();
        }
        List<Map<String, String>> logs = Apm.records();
        assertEquals(1, logs.size());
        assertEquals("fps", logs.get(0).get("__logType__"));
        assertEquals("600", logs.get(0).get("frame_cost"));
        JsonArray stacks = JsonParser.parseString(logs.get(0).get("stack")).getAsJsonArray();
        assertTrue(stacks.size() >= 1 && stacks.size() <= 2);
        // The main thread was running this test method while being sampled, so the test class
        // shows up in the stack.
        assertTrue(stacks.get(0).getAsJsonObject().get("stackTraceStr").getAsString().contains("SamplingTest"));
    }
}
