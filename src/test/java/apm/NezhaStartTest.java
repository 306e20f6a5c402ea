/*
 * Checks what initialization sets up and what building a config rejects. The first test checks the
 * log directory under the files dir, app info from the package manager, and one network callback
 * that a second init does not duplicate. It also checks that the lifecycle callbacks track the
 * activity and foreground state and start the upload service on entering the foreground. The
 * second test walks a reused builder through each invalid value. It then saves an SLS auth and
 * restarts, showing that the stored auth is loaded and its host is added.
 */
package apm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;

import apm.monitor.ActivityTracker;
import app.convert.SLSAuthKt;
import app.zennelix.NezhaInitializer;
import com.elnolin.android.apm.base.NezhaConfig;
import com.elnolin.android.apm.base.bean.AppInfo;
import com.elnolin.android.apm.base.internal.InternalNezhaContext;
import com.elnolin.nezha.bean.SLSAuth;
import com.elnolin.uploadsls.UploadService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;

import java.io.File;

/** Configure and start. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "apm.sandbox")
@ConscryptMode(ConscryptMode.Mode.OFF)
public class NezhaStartTest {

    @Test
    public void initRegistersLifecycleNetworkAndUploadOnce() throws Exception {
        Application app = Apm.start();
        assertEquals(new File(app.getFilesDir(), "nlog"), NezhaConfig.INSTANCE.getLogDir());
        assertTrue(NezhaConfig.INSTANCE.getLogDir().isDirectory());
        assertEquals(app.getPackageName(), AppInfo.INSTANCE.getPackageName());
        assertEquals(app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionCode, AppInfo.INSTANCE.getVersionCode());
        ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
        // One callback with the system connectivity manager, and one listener in the internal
        // context.
        assertEquals(1, shadowOf(cm).getNetworkCallbacks().size());
        assertEquals(1, InternalNezhaContext.INSTANCE.getNetworkListeners().size());

        NezhaInitializer.INSTANCE.init(NezhaConfig.INSTANCE); // a second call does nothing
        // The count is still 1, so the repeated init registered nothing new.
        assertEquals(1, shadowOf(cm).getNetworkCallbacks().size());

        // The registered lifecycle callbacks see the activity and bring the app to the foreground.
        ActivityController<Activity> activity = Robolectric.buildActivity(Activity.class).setup();
        assertEquals("Activity", ActivityTracker.INSTANCE.getCurrentActivityName());
        assertTrue(AppInfo.INSTANCE.isForeground());
        // Coming to the foreground starts the upload service.
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(UploadService.class.getName(), started.getComponent().getClassName());
        activity.pause().stop().destroy();
        // Destroying the only activity returns the app to the background and leaves no live
        // activities.
        assertFalse(AppInfo.INSTANCE.isForeground());
        assertTrue(ActivityTracker.INSTANCE.hasNoLiveActivities());
    }

    @Test
    public void buildChecksItsValuesAndLoadsTheStoredAuth() throws Exception {
        Apm.start();
        // Starts from the running config's values, so each case below breaks a single value of an
        // otherwise valid set.
        NezhaConfig.Builder builder = NezhaConfig.INSTANCE.toBuilder();
        // The builder is reused and keeps whatever was set last, so the next case first restores
        // the app id before clearing the secret.
        assertThrows(IllegalArgumentException.class, () -> builder.setAppId(null).build());
        assertThrows(IllegalArgumentException.class, () -> builder.setAppId("a").setAppSecret(null).build());
        builder.setAppSecret("s");
        // A zero expiry is rejected; 2 is then set so that the later cases get past this check.
        Apm.set(builder, "expiredDays", 0);
        assertThrows(IllegalArgumentException.class, builder::build);
        Apm.set(builder, "expiredDays", 2);
        // Both ends of the range, 0 and 1, are rejected for the space threshold.
        for (float threshold : new float[]{0f, 1f}) {
            Apm.set(builder, "availableSpacePercentThreshold", threshold);
            assertThrows(IllegalArgumentException.class, builder::build);
        }
        Apm.set(builder, "availableSpacePercentThreshold", 0.2f);
        Apm.set(builder, "context", null);
        assertThrows(IllegalArgumentException.class, builder::build);

        // Gson's lenient parsing accepts the unquoted names and values here.
        SLSAuth auth = new com.google.gson.Gson().fromJson("{SecurityToken:t,Project:p,Endpoint:'https://host.example',"
                + "AccessKeyId:k,Logstore:l,AccessKeySecret:s,Expiration:e,StatusCode:200}", SLSAuth.class);
        SLSAuthKt.saveSLSAuth(auth);
        Apm.start();
        // The host added is the project joined to the endpoint's host without its scheme: "p" +
        // "." + "host.example".
        assertTrue(NezhaConfig.INSTANCE.getHosts().contains("p.host.example"));
        assertEquals("k", InternalNezhaContext.INSTANCE.getSlsAuth().getAccessKeyId());
    }
}
