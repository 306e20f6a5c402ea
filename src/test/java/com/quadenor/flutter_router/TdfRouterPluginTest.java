/*
 * Tests TdfRouterPlugin's popNativeRoot, closeNativePage and jumpApp calls on the
 * "tdf_custom_skip" channel. start sets up ActivityLifecycleInitializer by hand so that activities
 * are tracked from the first one built. It then creates a BoostHost and adds the plugin to the
 * shared engine, and call sends a method through the host's Dart side. Which pages close depends
 * on creation order, so each test builds its activities in a fixed order.
 */
package com.quadenor.flutter_router;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static testing.DartSide.err;
import static testing.DartSide.ok;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;

import com.quadenor.activity.TDFFlutterBoostActivity;
import com.quadenor.flutter_router.provider.ActivityLifecycleInitializer;

import d9.FlutterHost;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPackageManager;

import java.util.Map;

import route.SelfRoute;
import testing.BoostHost;

@RunWith(RobolectricTestRunner.class)
public class TdfRouterPluginTest {
    /**
     * The SelfRoute path is the name that closeNativePage matches this activity by.
     */
    @SelfRoute(path = "/page/b")
    public static class PageB extends Activity {
    }

    private static final String CHANNEL = "tdf_custom_skip";
    private BoostHost host;

    @Before
    public void start() {
        // Android creates the manifest's providers as the app starts; Robolectric leaves it to the test.
        Robolectric.setupContentProvider(ActivityLifecycleInitializer.class);
        host = new BoostHost(null);
        FlutterHost.getInstance().getFlutterEngine().getPlugins().add(new TdfRouterPlugin());
    }

    private Object call(String method, Object args) {
        return host.dart.call(CHANNEL, method, args);
    }

    @Test
    public void popNativeRootFinishesAllButTheNewestPage() {
        Activity first = Robolectric.buildActivity(Activity.class).setup().get();
        Activity second = Robolectric.buildActivity(Activity.class).setup().get();
        Activity newest = Robolectric.buildActivity(Activity.class).setup().get();
        // Of three activities created in order, the two older ones finish and only the newest
        // stays.
        assertEquals(ok(true), call("popNativeRoot", null));
        assertTrue(first.isFinishing() && second.isFinishing());
        assertFalse(newest.isFinishing());
        // An unknown method gets a null reply.
        assertNull(call("unknown", null));
    }

    @Test
    public void closeNativePageFinishesTheFirstPageOfThatRoute() {
        Activity plain = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityController<PageB> b1 = Robolectric.buildActivity(PageB.class).setup();
        PageB b2 = Robolectric.buildActivity(PageB.class).setup().get();
        // With two PageB instances only the older one finishes, and the unrelated activity is
        // untouched.
        assertEquals(ok(true), call("closeNativePage", Map.of("name", "/page/b")));
        assertTrue(b1.get().isFinishing());
        assertFalse(b2.isFinishing() || plain.isFinishing());
        // Once b1 is destroyed it no longer counts, so the same close now reaches b2.
        b1.destroy();
        call("closeNativePage", Map.of("name", "/page/b"));
        assertTrue(b2.isFinishing());
        // Without a name the call answers false.
        assertEquals(ok(false), call("closeNativePage", Map.of()));
    }

    @Test
    public void jumpAppAnswersItsErrorsAndStartsTheOtherApp() {
        // Until a TDFFlutterBoostActivity exists, jumpApp fails with ActivityIsNull even for valid
        // arguments.
        assertEquals(err("ActivityIsNull", "ActivityIsNull", null), call("jumpApp", Map.of("app", "rest")));
        Activity page = Robolectric.buildActivity(TDFFlutterBoostActivity.class).setup().get();
        // The checks run in this order: arguments that are not a map, an empty app, an app with no
        // launcher info ("mall"), then a known app that is not installed ("ccd").
        assertEquals(err("ArgsTypeError", "ArgsTypeError", null), call("jumpApp", "rest"));
        assertEquals(err("ArgsError", "need app parameter", null), call("jumpApp", Map.of("app", "")));
        assertEquals(err("AppLauncherInfoNull", "appLauncherInfo is null", null), call("jumpApp", Map.of("app", "mall")));
        assertEquals(err("AppNotInstall", "App is not installed", null), call("jumpApp", Map.of("app", "ccd")));

        ShadowPackageManager pm = shadowOf(page.getPackageManager());
        ComponentName launcher = new ComponentName("com.elnolin.ccd", "com.elnolin.ccd.Main");
        pm.addActivityIfNotPresent(launcher);
        // Registers a MAIN/LAUNCHER filter so that the launch query for the package resolves to
        // this component.
        pm.addIntentFilterForActivity(launcher, new IntentFilter(Intent.ACTION_MAIN) {{ addCategory(Intent.CATEGORY_LAUNCHER); }});
        assertEquals(ok(true), call("jumpApp", Map.of("app", "ccd")));
        Intent started = shadowOf(page).getNextStartedActivity();
        assertEquals(launcher, started.getComponent());
        // The started intent carries "__from__" set to "out_launch" and the new-task flag.
        assertEquals("out_launch", started.getStringExtra("__from__"));
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        ComponentName dispatch = new ComponentName("elnolin.rest.phone", "elnolin.rest.phone.managerhomemodule.dispatch.DispatchActivity");
        // For "rest" with a targetPage, the target is one specific dispatch component: the call
        // fails until it exists, then that component receives the page in "__target_page__".
        assertEquals(err("AppNotInstall", "App is not installed", null), call("jumpApp", Map.of("app", "rest", "targetPage", "/shop")));
        pm.addActivityIfNotPresent(dispatch);
        assertEquals(ok(true), call("jumpApp", Map.of("app", "rest", "targetPage", "/shop")));
        started = shadowOf(page).getNextStartedActivity();
        assertEquals(dispatch, started.getComponent());
        assertEquals("/shop", started.getStringExtra("__target_page__"));
    }
}
