/*
 * Tests TDFRouterManager through BoostHost. Setup adds the given plugins to the shared engine, and
 * process foreground and background are reported to the Dart side. A Flutter push from Boost opens
 * a TDFFlutterBoostActivity for result, and a popRoute with the matching uniqueId closes it. A
 * native push goes to the ITDFNativeRouter given to BoostHost and is dropped when there is none;
 * router copies each call's five arguments into navigated.
 */
package com.quadenor.flutter_router;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static testing.DartSide.ok;

import android.app.Activity;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.melbera.tdf_channel.common.TDFBasePlugin;
import com.quadenor.activity.TDFFlutterBoostActivity;
import com.quadenor.flutter_router.manager.TDFRouterManager;
import com.quadenor.flutter_router.plugin.ITDFNativeRouter;

import d9.FlutterHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import testing.BoostHost;

@RunWith(RobolectricTestRunner.class)
public class TDFRouterManagerTest {
    /**
     * Minimal TDFBasePlugin with channel suffix "echo"; TDFPageRouterTest also uses it as the
     * plugin to add.
     */
    public static class EchoPlugin extends TDFBasePlugin {
        @Override
        public String getChannelNameSuffix() {
            return "echo";
        }
    }

    private final List<Object> navigated = new ArrayList<>();
    /**
     * Records activity, url, params, request code and args in that order, so one assertion checks
     * the whole call.
     */
    private final ITDFNativeRouter router = (activity, url, params, code, args) -> navigated.addAll(Arrays.asList(activity, url, params, code, args));

    @Test
    public void initAddsPluginsAndFollowsTheProcessLifecycle() {
        BoostHost host = new BoostHost(router, new EchoPlugin());
        assertTrue(FlutterHost.getInstance().getFlutterEngine().getPlugins().has(EchoPlugin.class));
        // The cast lets the test drive process lifecycle events by hand.
        LifecycleRegistry process = (LifecycleRegistry) ProcessLifecycleOwner.get().getLifecycle();
        process.handleLifecycleEvent(Lifecycle.Event.ON_START);
        // host.last() is the latest call seen on the Dart side: the method name, then its
        // arguments, which are none here.
        assertEquals(Arrays.asList("onForeground", null), host.last());
        process.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        assertEquals(Arrays.asList("onBackground", null), host.last());
    }

    @Test
    public void flutterPushOpensAContainerForResultThatPopCloses() {
        BoostHost host = new BoostHost(router);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The most recently set-up activity becomes the current activity that pushes start from.
        assertSame(activity, TDFRouterManager.getCurrentActivity());
        host.boost("pushFlutterRoute", Map.of("url", "page/a", "params", Map.of("k", "v"), "uniqueId", "u7", "requestCode", 3));
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(3, started.requestCode);
        assertEquals(TDFFlutterBoostActivity.class.getName(), started.intent.getComponent().getClassName());
        TDFFlutterBoostActivity page = Robolectric.buildActivity(TDFFlutterBoostActivity.class, started.intent).setup().get();
        assertEquals("u7", page.getUniqueId());
        // Building the container makes it send pushRoute to the Dart side with its uniqueId, url
        // and params, the params arriving as a HashMap.
        assertEquals(Arrays.asList("pushRoute", Map.of("uniqueId", "u7", "url", "page/a", "params", new HashMap<>(Map.of("k", "v")))), host.last());

        // A popRoute for a uniqueId with no open container answers false and leaves the page
        // running; the matching id finishes it with RESULT_OK.
        assertEquals(ok(false), host.boost("popRoute", Map.of("uniqueId", "other")));
        assertFalse(page.isFinishing());
        assertEquals(ok(true), host.boost("popRoute", Map.of("uniqueId", "u7", "params", Map.of("r", 1))));
        assertTrue(page.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
    }

    @Test
    public void nativePushGoesToTheHostRouterOrIsDroppedWithoutOne() {
        BoostHost host = new BoostHost(router);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Map<String, Object> params = Map.of("a", 1);
        host.boost("pushNativeRoute", Map.of("url", "native://x", "params", params, "requestCode", 5));
        // params appears twice because the router receives it both as params and as args.
        assertEquals(Arrays.asList(activity, "native://x", params, 5, params), navigated);

        host = new BoostHost(null);
        // With a null router the call still answers ok(null), and no activity is started.
        assertEquals(ok(null), host.boost("pushNativeRoute", Map.of("url", "native://y")));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
