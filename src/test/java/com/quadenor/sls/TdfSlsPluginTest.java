/*
 * Tests the init, log-upload and update calls of TdfSlsPlugin on the "tdf_sls_plugin" channel. The
 * SDK keeps its state in singletons such as NezhaConfig.INSTANCE and AppInfo.INSTANCE, and the
 * test checks which init keys land in which config fields. Call order matters: upload succeeds
 * even before init, init and update fail until an activity is attached, and a later update changes
 * only the fields it is given. Apm.records() returns the uploaded records in upload order.
 */
package com.quadenor.sls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static testing.DartSide.err;
import static testing.DartSide.ok;

import android.app.Activity;

import com.elnolin.android.apm.base.NezhaConfig;
import com.elnolin.android.apm.base.bean.AppInfo;
import com.quadenor.sls.tdf_sls_plugin.TdfSlsPlugin;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import apm.Apm;
import testing.DartSide;

/** Runs in a sandbox of its own (the package names no class), so the SDK starts as in a new process. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "sls.sandbox")
public class TdfSlsPluginTest {
    private static final String CHANNEL = "tdf_sls_plugin";

    @Test
    public void initStartsTheSdkLogsAndUpdates() throws Exception {
        // Pausing the Choreographer keeps frame callbacks from running on their own during the
        // test.
        ShadowChoreographer.setPaused(true);
        DartSide dart = new DartSide(new TdfSlsPlugin());
        // An upload before init still answers success.
        assertEquals(ok("sls_log_upload success"), dart.call(CHANNEL, "sls_log_upload", Collections.singletonMap("early", "1")));
        Map<String, Object> init = new HashMap<>();
        init.put("appId", "sls-app");
        init.put("appSecret", "sls-secret");
        init.put("deviceId", "prod");
        init.put("isDebug", false);
        init.put("mobile", "138");
        init.put("userId", "u1");
        init.put("entityId", "e1");
        init.put("shopCode", 7);
        // Without an attached activity, init and update both answer an error with empty message
        // and details.
        assertEquals(err("sls_init error", "", ""), dart.call(CHANNEL, "sls_init", init));
        assertEquals(err("sls_update error", "", ""), dart.call(CHANNEL, "sls_update", init));

        dart.engine.getActivityControlSurface().attachToActivity(Robolectric.buildActivity(Activity.class).setup().get());
        assertEquals(ok("sls_init success"), dart.call(CHANNEL, "sls_init", init));
        NezhaConfig config = NezhaConfig.INSTANCE;
        assertEquals("sls-app", config.getAppId());
        // Mapping traced: deviceId "prod" becomes the environment, mobile "138" the userId, userId
        // "u1" the deviceId and entityId "e1" the channel, while no app version is set.
        assertEquals("prod", config.getEnvironment());
        assertEquals("138", config.getUserId());
        assertEquals("u1", config.getDeviceId());
        assertEquals("e1", config.getChannel());
        assertNull(config.getAppVersion());
        // With isDebug false, logging is enabled and realtime is disabled.
        assertTrue(config.getLogEnabled());
        assertFalse(config.getRealtimeEnabled());
        assertEquals(RuntimeEnvironment.getApplication().getPackageName(), AppInfo.INSTANCE.getPackageName());

        Map<String, Object> log = new HashMap<>();
        log.put("__logType__", "biz");
        log.put("order", "42");
        // A null value is left out of the stored record, and a map without "__logType__" is stored
        // with "custom" (second record).
        log.put("note", null);
        assertEquals(ok("sls_log_upload success"), dart.call(CHANNEL, "sls_log_upload", log));
        assertEquals(ok("sls_log_upload success"), dart.call(CHANNEL, "sls_log_upload", Collections.singletonMap("k", "v")));
        List<Map<String, String>> records = Apm.records();
        assertEquals("42", records.get(0).get("order"));
        assertEquals("biz", records.get(0).get("__logType__"));
        assertFalse(records.get(0).containsKey("note"));
        assertEquals("custom", records.get(1).get("__logType__"));

        // An update carrying only mobile changes userId to "139" and keeps the appId from init.
        assertEquals(ok("sls_update success"), dart.call(CHANNEL, "sls_update", Collections.singletonMap("mobile", "139")));
        assertEquals("139", config.getUserId());
        assertEquals("sls-app", config.getAppId());
        assertNull(dart.call(CHANNEL, "other", null));
    }
}
