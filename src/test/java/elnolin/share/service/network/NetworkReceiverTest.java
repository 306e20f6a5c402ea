/*
 * Checks how NetworkReceiver handles connectivity broadcasts under Robolectric, with the app's
 * content provider, Flutter host and a resumed activity set up before each test. The first test
 * checks the manifest entries the receiver depends on. It then shows that a stored bid produces a
 * non-cancelable dialog and is cleared from the config. The second test shows which broadcasts are
 * dropped: those with no active network, those repeated too soon after a handled one, and those
 * with another action.
 */
package elnolin.share.service.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.elnolin.uploadsls.UploadService;
import com.quadenor.activity.TDFFlutterBoostActivity;
import com.quadenor.containers.TransparencyPageActivity;
import com.quadenor.flutter_router.provider.ActivityLifecycleInitializer;

import config.ConfigKeys;
import config.ConfigStore;
import storage.KeyValueStore;
import testing.BoostHost;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class NetworkReceiverTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final Intent change = new Intent(ConnectivityManager.CONNECTIVITY_ACTION);
    /**
     * JUnit builds a new instance for each test method, so each test gets a fresh receiver whose
     * lastChangeTime starts at 0.
     */
    private final NetworkReceiver receiver = new NetworkReceiver();

    @Before
    public void setUp() {
        // The provider is set up first, then the Flutter host with no router, then a plain
        // activity driven to resumed, so the receiver runs with the host started and an activity
        // in front.
        Robolectric.setupContentProvider(ActivityLifecycleInitializer.class);
        new BoostHost(null);
        Robolectric.buildActivity(Activity.class).setup();
    }

    @Test
    public void storedBidIsShownAndTheConfigReset() throws Exception {
        PackageManager pm = app.getPackageManager();
        // Setting the package limits the query to this app, so exactly one of its manifest
        // receivers must accept the connectivity action.
        assertEquals(1, pm.queryBroadcastReceivers(change.setPackage(app.getPackageName()), 0).size());
        // The manifest declares the app's other components and the permission its uploads need too.
        assertNotNull(pm.getProviderInfo(new ComponentName(app, ActivityLifecycleInitializer.class), 0));
        assertNotNull(pm.getActivityInfo(new ComponentName(app, TDFFlutterBoostActivity.class), 0));
        assertNotNull(pm.getActivityInfo(new ComponentName(app, TransparencyPageActivity.class), 0));
        assertNotNull(pm.getServiceInfo(new ComponentName(app, UploadService.class), 0));
        assertTrue(Arrays.asList(pm.getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions)
                .contains(Manifest.permission.INTERNET));
        // The bid is written through KeyValueStore under "config", and the test expects
        // ConfigStore to read the same value back.
        KeyValueStore.of("config").putString(ConfigKeys.BID, "B-42");
        // The assertions below show that, by the time onReceive throws, the dialog has been shown
        // and the bid cleared.
        assertThrows(IllegalStateException.class, () -> receiver.onReceive(app, change));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("B-42", shadowOf(dialog).getMessage().toString());
        assertFalse(shadowOf(dialog).isCancelable());
        assertNull(ConfigStore.getString(ConfigKeys.BID));
        // This path leaves lastChangeTime at 0, unlike the plain handled broadcast in the next
        // test.
        assertEquals(0, receiver.lastChangeTime);
    }

    @Test
    public void broadcastsWithinASecondAndWithoutNetworkAreDropped() {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo connected = cm.getActiveNetworkInfo();
        // With no active network the broadcast is dropped before any time is recorded.
        shadowOf(cm).setActiveNetworkInfo(null);
        receiver.onReceive(app, change);
        assertEquals(0, receiver.lastChangeTime);
        // Restoring Robolectric's default connected network lets the next broadcast through, so it
        // records a time above 0.
        shadowOf(cm).setActiveNetworkInfo(connected);
        receiver.onReceive(app, change);
        long handled = receiver.lastChangeTime;
        assertTrue(handled > 0);
        KeyValueStore.of("config").putString(ConfigKeys.BID, "B-42");
        // This broadcast comes right after the handled one and is dropped. So even with a bid
        // stored, no dialog appears and the recorded time is unchanged.
        receiver.onReceive(app, change);
        assertEquals(handled, receiver.lastChangeTime);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        // A broadcast with another action leaves the stored bid alone.
        receiver.onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
        assertEquals("B-42", ConfigStore.getString(ConfigKeys.BID));
    }
}
