/*
 * Tests TdfAutoLoginPlugin: the initSdk call on "method.tdf_auto_login_plugin" and the token
 * results sent as events on "event.tdf_auto_login_plugin". helper reads the plugin's private
 * PhoneNumberAuthHelper by reflection, so the test can inspect its UI config and click through its
 * login page. initSdk answers true only when it gets a secretInfo and an activity is attached.
 */
package com.quadenor.tdf_auto_login_plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static testing.DartSide.ok;

import android.app.Activity;

import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.mobile.auth.gatewayauth.model.TokenRet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import testing.DartSide;

@RunWith(RobolectricTestRunner.class)
public class TdfAutoLoginPluginTest {
    private static final String CHANNEL = "method.tdf_auto_login_plugin";
    private final TdfAutoLoginPlugin plugin = new TdfAutoLoginPlugin();
    private final DartSide dart = new DartSide(plugin);

    private PhoneNumberAuthHelper helper() throws ReflectiveOperationException {
        Field field = TdfAutoLoginPlugin.class.getDeclaredField("mPhoneNumberAuthHelper");
        field.setAccessible(true);
        return (PhoneNumberAuthHelper) field.get(plugin);
    }

    /**
     * Pairs alternating keys and values into a map, so the argument count must be even or the last
     * index is out of range.
     */
    private static Map<String, Object> event(Object... keysAndValues) {
        Map<String, Object> map = new HashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    @Test
    public void initSdkSetsUpTheSignInPage() throws Exception {
        assertEquals(ok(false), dart.call(CHANNEL, "initSdk", new HashMap<>()));
        Map<String, Object> secret = Collections.singletonMap("secretInfo", "s3cret");
        assertEquals(ok(false), dart.call(CHANNEL, "initSdk", secret));
        dart.engine.getActivityControlSurface().attachToActivity(Robolectric.buildActivity(Activity.class).setup().get());
        assertEquals(ok(true), dart.call(CHANNEL, "initSdk", secret));
        // initSdk sets the page's back image path and a logo drawable.
        assertEquals("icon_nav_back_gray", helper().getAuthUIConfig().get("navReturnImgPath"));
        assertNotNull(helper().getAuthUIConfig().get("logoImgDrawable"));
    }

    @Test
    public void loginTokenResultsArriveAsEvents() throws Exception {
        List<Object> events = dart.listen("event.tdf_auto_login_plugin");
        dart.engine.getActivityControlSurface().attachToActivity(Robolectric.buildActivity(Activity.class).setup().get());
        dart.call(CHANNEL, "initSdk", Collections.singletonMap("secretInfo", "s3cret"));
        dart.call(CHANNEL, "getLoginToken", null);
        // Requesting a token first sends code 102 as an event.
        assertEquals(ok(event("code", 102)), events.get(0));
        helper().clickLogin();
        Map<?, ?> success = (Map<?, ?>) ((List<?>) events.get(1)).get(0);
        // Clicking login sends code 100 with data, after which the plugin drops its helper, so
        // helper() stays null until the next getLoginToken.
        assertEquals(100, success.get("code"));
        assertNotNull(success.get("data"));
        assertEquals(null, helper());

        dart.call(CHANNEL, "getLoginToken", null);
        helper().clickSwitchAccount();
        // Index 3, because the second getLoginToken added its own event at index 2; switching
        // account sends code 101.
        assertEquals(ok(event("code", 101)), events.get(3));
        // A token failure passed to the callback arrives as code 300 with the failure message.
        plugin.getCallback().onTokenFailed(new TokenRet("600011", "network down", null));
        assertEquals(ok(event("code", 300, "msg", "network down")), events.get(4));
    }
}
