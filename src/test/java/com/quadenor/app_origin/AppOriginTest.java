/*
 * Tests three plugins that answer method calls sent from a simulated Dart side.
 * TdfAppPermissionPlugin and TdfAppOriginPermissionPlugin share the permission channel, and
 * TdfAppOriginPlugin uses the package-info channel. Each plugin reads its host from a static field
 * or setter, which the tests set to Host or to OriginHost, a wrapper that forwards to a Host.
 * tearDown clears all three so no test starts with another test's host. Host records each call
 * that has a side effect in log, and the tests compare that log after a sequence of calls.
 */
package com.quadenor.app_origin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testing.DartSide.ok;
import static testing.DartSide.tdf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.os.Build;

import com.quadenor.app_origin.protocol.ITDFAppOriginPermission;
import com.quadenor.app_origin.protocol.ITDFAppPermission;
import com.quadenor.app_origin.protocol.PermissCallback;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.PluginRegistry;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import testing.DartSide;

@RunWith(RobolectricTestRunner.class)
public class AppOriginTest {
    private static final String PERMISSION = "tdf_channel_method/permission_plugin";
    private static final String PACKAGE_INFO = "plugins.tdf.io/package_info";
    /**
     * Host side effects in call order, shared by every Host created by this test instance.
     */
    private final List<String> log = new ArrayList<>();
    private final DartSide dart = new DartSide();

    private class Host implements ITDFAppPermission {
        @Override public void setPermission(String[] permissions, PermissCallback callback) { }

        @Override
        public Boolean getPermission(String permission) {
            // Every permission counts as granted except fine location, so camera queries answer
            // true and location queries answer false.
            return !permission.equals(Manifest.permission.ACCESS_FINE_LOCATION);
        }

        @Override public void openPermissionSetting() { log.add("openPermissionSetting"); }
        @Override public Boolean notificationCheck() { return true; }
        @Override public void goNotificationSettings() { log.add("goNotificationSettings"); }
        @Override public void setReceiveNotification(Boolean receive) { log.add("receive=" + receive); }
        @Override public Boolean receiveNotification() { return true; }
        @Override public void setSpecialPush(Boolean special) { log.add("special=" + special); }
        @Override public Boolean specialPush() { return false; }
    }

    /**
     * Adapts the primitive-boolean ITDFAppOriginPermission to Host by delegation, so both
     * permission plugins give the same answers and write the same log.
     */
    private class OriginHost implements ITDFAppOriginPermission {
        private final Host host = new Host();

        @Override public boolean notificationCheck() { return host.notificationCheck(); }
        @Override public boolean specialPush() { return host.specialPush(); }
        @Override public void goNotificationSettings() { host.goNotificationSettings(); }
        @Override public boolean receiveNotification() { return host.receiveNotification(); }
        @Override public void setReceiveNotification(boolean b) { host.setReceiveNotification(b); }
        @Override public void setSpecialPush(boolean b) { host.setSpecialPush(b); }
    }

    @After
    public void tearDown() {
        // The host fields are static and outlive a single test; clearing them restores the no-host
        // state that the first assertion of several tests depends on.
        TdfAppPermissionPlugin.itdfAppPermission = null;
        TdfAppOriginPermissionPlugin.setItdfAppPermission(null);
        TdfAppOriginPlugin.itdfAppPermission = null;
    }

    /** Both permission plugins answer the same calls through their host interface. */
    private void permissionCalls() {
        // The expected values follow from Host: notificationCheck is true, specialPush is false
        // and receiveNotification is true, while calls with side effects answer true.
        assertEquals(tdf(true, true), dart.call(PERMISSION, "notificationCheck", null));
        assertEquals(tdf(true, false), dart.call(PERMISSION, "specialPush", null));
        assertEquals(tdf(true, true), dart.call(PERMISSION, "receiveNotification", null));
        assertEquals(tdf(true, true), dart.call(PERMISSION, "goNotificationSettings", null));
        assertEquals(tdf(true, true), dart.call(PERMISSION, "setReceiveNotification", false));
        assertEquals(tdf(true, true), dart.call(PERMISSION, "setSpecialPush", true));
        // A String where setSpecialPush expects a Boolean is answered with a failure whose status
        // is "kTDFChannelBaseFailure", and it never reaches the host.
        assertEquals("kTDFChannelBaseFailure", ((Map<?, ?>) ((List<?>) dart.call(PERMISSION, "setSpecialPush", "yes")).get(0)).get("status"));
        // Only the three calls with side effects appear, in call order; the rejected
        // setSpecialPush call adds nothing.
        assertEquals(Arrays.asList("goNotificationSettings", "receive=false", "special=true"), log);
    }

    @Test
    public void permissionPluginThroughTheHost() {
        dart.engine.getPlugins().add(new TdfAppPermissionPlugin());
        // With no host set, receiveNotification answers tdf(true, false) rather than an error.
        assertEquals(tdf(true, false), dart.call(PERMISSION, "receiveNotification", null));
        TdfAppPermissionPlugin.itdfAppPermission = new Host();
        permissionCalls();
    }

    @Test
    public void originPermissionPluginThroughTheHost() {
        dart.engine.getPlugins().add(new TdfAppOriginPermissionPlugin());
        // The origin plugin likewise answers notificationCheck with false while no host is set.
        assertEquals(tdf(true, false), dart.call(PERMISSION, "notificationCheck", null));
        TdfAppOriginPermissionPlugin.setItdfAppPermission(new OriginHost());
        permissionCalls();
    }

    @Test
    @SuppressWarnings("unchecked")
    public void getAllDescribesAppAndDevice() {
        dart.engine.getPlugins().add(new TdfAppOriginPlugin());
        // The reply is a list, and its first element is the map of app and device facts.
        Map<String, Object> all = (Map<String, Object>) ((List<?>) dart.call(PACKAGE_INFO, "getAll", null)).get(0);
        assertEquals(RuntimeEnvironment.getApplication().getPackageName(), all.get("packageName"));
        assertEquals("android", all.get("systemName"));
        assertEquals(Build.MODEL, all.get("model"));
        assertEquals(true, all.get("isDebug"));
        assertEquals("1.0", all.get("version"));
        assertEquals("1", all.get("buildNumber"));
        assertNotNull(all.get("deviceId"));
        // A second getAll must return the same deviceId, so the id stays stable across calls.
        assertEquals(all.get("deviceId"), ((Map<String, Object>) ((List<?>) dart.call(PACKAGE_INFO, "getAll", null)).get(0)).get("deviceId"));
        assertTrue(all.containsKey("statusBarHeight") && all.containsKey("isNotificationEnabled"));
    }

    @Test
    public void hostQueriesAndPermissionRequests() {
        dart.engine.getPlugins().add(new TdfAppOriginPlugin());
        // With no host set, the query answers a list whose first element is "error".
        assertEquals("error", ((List<?>) dart.call(PACKAGE_INFO, "notificationCheck", null)).get(0));
        TdfAppOriginPlugin.itdfAppPermission = new Host();
        assertEquals(ok(Collections.singletonMap("notificationCheck", true)), dart.call(PACKAGE_INFO, "notificationCheck", null));
        assertEquals(ok(Collections.singletonMap("getCameraPermission", true)), dart.call(PACKAGE_INFO, "getCameraPermission", null));
        // Location is the one permission that Host denies, hence false.
        assertEquals(ok(Collections.singletonMap("getLocationPermission", false)), dart.call(PACKAGE_INFO, "getLocationPermission", null));
        assertEquals(ok(Collections.singletonMap("openPermissionSetting", true)), dart.call(PACKAGE_INFO, "openPermissionSetting", null));
        assertEquals(Collections.singletonList("openPermissionSetting"), log);

        // A permission request needs an Activity; attaching one to the engine's activity control
        // surface gives the plugin one.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        dart.engine.getActivityControlSurface().attachToActivity(activity);
        assertEquals(ok(Collections.singletonMap("setLocationPermission", true)), dart.call(PACKAGE_INFO, "setLocationPermission", null));
        // Location requests use request code 1003, while the voice request in the last test uses
        // 1004.
        assertEquals(1003, shadowOf(activity).getLastRequestedPermission().requestCode);
        // The plugin handles the result for its own request code, so this returns true even though
        // the permission was denied (-1).
        assertTrue(dart.engine.getActivityControlSurface().onRequestPermissionsResult(1003,
                new String[] {Manifest.permission.ACCESS_FINE_LOCATION}, new int[] {-1}));
        dart.engine.getActivityControlSurface().detachFromActivity();
        // After detaching, the same code is no longer handled, and a camera request made with no
        // activity answers "error".
        assertFalse(dart.engine.getActivityControlSurface().onRequestPermissionsResult(1003, new String[0], new int[0]));
        assertEquals("error", ((List<?>) dart.call(PACKAGE_INFO, "setCameraPermission", null)).get(0));
    }

    @Test
    public void legacyRegistrationRequestsThroughTheRegistrarActivity() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The v1 Registrar supplies the context, the engine's Dart executor as messenger, and the
        // activity that requests are made from.
        TdfAppOriginPlugin.registerWith(new PluginRegistry.Registrar() {
            @Override public Context context() { return activity.getApplicationContext(); }
            @Override public BinaryMessenger messenger() { return dart.engine.getDartExecutor(); }
            @Override public Activity activity() { return activity; }
        });
        // No attachToActivity happens here, so a request code recorded on this activity shows that
        // the plugin used the registrar's activity.
        assertEquals(ok(Collections.singletonMap("setVoicePermission", true)), dart.call(PACKAGE_INFO, "setVoicePermission", null));
        assertEquals(1004, shadowOf(activity).getLastRequestedPermission().requestCode);
    }
}
