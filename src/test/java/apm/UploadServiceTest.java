/*
 * Drives a Robolectric app through network callbacks and the activity lifecycle to check when
 * UploadService runs. A network event starts the service only while ActivityTracker knows of a
 * live activity. Once running, the service shows a foreground notification and sends the logs
 * written through ZenneLixWriter to a LocalLogService. Each pass schedules the next one on the
 * main looper about a minute later. When the last activity is destroyed, the next pass sends what
 * is left and stops the service.
 */
package apm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;
import static testing.Await.await;

import android.app.Activity;
import android.app.Application;
import android.net.ConnectivityManager;
import android.os.Looper;

import apm.monitor.ActivityTracker;
import com.elnolin.uploadsls.UploadService;
import log.storage.ZenneLixWriter;
import logservice.LocalLogService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowNetwork;

import java.time.Duration;
import java.util.Map;

/** UploadLauncher and UploadService. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "apm.sandbox")
@ConscryptMode(ConscryptMode.Mode.OFF)
public class UploadServiceTest {

    @Test
    public void networkStartsTheServiceWhileAnActivityLivesWhichUploadsEveryMinuteThenStops() throws Exception {
        Application app = Apm.start();
        ConnectivityManager.NetworkCallback network =
                shadowOf(app.getSystemService(ConnectivityManager.class)).getNetworkCallbacks().iterator().next();
        // No activity is tracked yet, so this network event must not start the service.
        network.onAvailable(ShadowNetwork.newInstance(1));
        assertNull(shadowOf(app).getNextStartedService());
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        ActivityTracker.INSTANCE.onActivityCreated(activity, null);
        network.onAvailable(ShadowNetwork.newInstance(1));
        // The same network event, now with a live activity, starts UploadService.
        assertEquals(UploadService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());

        LocalLogService service = LocalLogService.start(Apm.APP_ID, Apm.SECRET);
        try {
            ZenneLixWriter.INSTANCE.writeLog(new com.elnolin.nezha.bean.LogData(null, new java.util.HashMap<>(Map.of("n", "1"))));
            // Runs the service through create and startCommand, since the check above only reads
            // the recorded start intent.
            ServiceController<UploadService> controller = Robolectric.buildService(UploadService.class).create().startCommand(0, 1);
            assertNotNull(shadowOf(controller.get()).getLastForegroundNotification());
            // The pass is over once it has scheduled the next one.
            await(() -> service.received.size() == 1
                    && !shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime().isZero(), Duration.ZERO);

            ZenneLixWriter.INSTANCE.writeLog(new com.elnolin.nezha.bean.LogData(null, new java.util.HashMap<>(Map.of("n", "2"))));
            // Advancing 59 seconds stays short of the one-minute interval. The short real sleep
            // lets a background send show up if one was wrongly made, so the count must stay at 1.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(59));
            Thread.sleep(300);
            assertEquals(1, service.received.size());
            ActivityTracker.INSTANCE.onActivityDestroyed(activity);
            // The remaining second reaches the minute mark with no activity left. That pass sends
            // log "2" and stops the service.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            await(() -> shadowOf(app).getNextStoppedService() != null, Duration.ofMillis(500));
            assertEquals(2, service.received.size());
        } finally {
            // The local service is stopped even when an assertion fails.
            service.stop();
        }
    }
}
