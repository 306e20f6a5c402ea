/*
 * Drives the Bugly plugin as the Dart side would, through one method channel, and checks both its
 * replies and the crash-report state it leaves behind. One test runs init, user data, two crash
 * reports and an unknown method in that order, so each call runs against the Bugly state the
 * earlier ones set up.
 */
package com.quadenor.tdf_bugly_plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static testing.DartSide.ok;

import android.app.Application;

import com.tencent.bugly.crashreport.CrashReport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

import testing.DartSide;

@RunWith(RobolectricTestRunner.class)
public class TdfBuglyPluginTest {

    @Test
    public void initPutUserDataAndReportThroughBugly() {
        Application app = RuntimeEnvironment.getApplication();
        // Bugly's uploads go to this machine, where nothing listens.
        CrashReport.setServerUrl("http://127.0.0.1:9/");
        DartSide dart = new DartSide(new TdfBuglyPlugin());

        Map<String, Object> init = new HashMap<>();
        init.put("appId", "test-app");
        init.put("isDebug", true);
        assertEquals(ok("success"), dart.call("tdf_bugly_plugin", "initBugly", init));

        HashMap<String, String> userData = new HashMap<>();
        userData.put("shop", "S1");
        // The user data map is wrapped under the "userData" key, and the next line reads the
        // "shop" entry back from CrashReport to confirm that the plugin copied it into Bugly.
        assertEquals(ok("success"), dart.call("tdf_bugly_plugin", "putUserData", new HashMap<>(Map.of("userData", userData))));
        assertEquals("S1", CrashReport.getUserData(app, "shop"));

        Map<String, Object> crash = new HashMap<>();
        crash.put("name", "StateError");
        crash.put("stack", "#0 main (app.dart:1)");
        assertEquals(ok("success"), dart.call("tdf_bugly_plugin", "reportCrash", crash));
        // An empty argument map, with no name and no stack, is still answered with success.
        assertEquals(ok("success"), dart.call("tdf_bugly_plugin", "reportCrash", new HashMap<>()));
        // A method name the plugin doesn't handle gets a null reply rather than an error.
        assertNull(dart.call("tdf_bugly_plugin", "other", null));
    }
}
