/*
 * Robolectric tests for how a TDFFlutterBoostActivity and the router event manager react to events
 * raised through a BoostHost. The first test builds a page with unique id "p1" and sends it
 * slideBackOperate events. It checks that getEnableSlideBack changes only for events addressed to
 * p1 with that event name, and not at all once the page is destroyed. The second registers an
 * ITDFEventCallback with TDFRouterEventManager and checks that only the "TDFFlutterEventKey" event
 * reaches it, split into its path and its remaining arguments.
 */
package com.quadenor.activity;

import static org.junit.Assert.*;

import com.idlefish.flutterboost.containers.FlutterBoostActivity;
import com.quadenor.flutter_event.constant.ITDFEventCallback;
import com.quadenor.flutter_event.manager.TDFRouterEventManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import testing.BoostHost;

@RunWith(RobolectricTestRunner.class)
public class TDFFlutterBoostActivityTest {
    @Test
    public void slideBackFollowsItsEventsUntilDestroyed() {
        BoostHost host = new BoostHost(null);
        ActivityController<TDFFlutterBoostActivity> page = Robolectric.buildActivity(TDFFlutterBoostActivity.class,
                new FlutterBoostActivity.IntentBuilder(TDFFlutterBoostActivity.class).setUniqueId("p1").build(RuntimeEnvironment.getApplication())).setup();
        host.event("p1", Map.of("event", "slideBackOperate", "args", Map.of("enable", 1)));
        assertTrue(page.get().getEnableSlideBack());
        // An event for another unique id, and on the next line an event with another name, must
        // both leave the flag as the earlier enable of 1 set it.
        host.event("p2", Map.of("event", "slideBackOperate", "args", Map.of("enable", 0)));
        host.event("p1", Map.of("event", "other", "args", Map.of("enable", 0)));
        assertTrue(page.get().getEnableSlideBack());
        host.event("p1", Map.of("event", "slideBackOperate", "args", Map.of("enable", 0)));
        assertFalse(page.get().getEnableSlideBack());

        // After destroy the page no longer follows events, so a later enable of 1 leaves the flag
        // false.
        page.destroy();
        host.event("p1", Map.of("event", "slideBackOperate", "args", Map.of("enable", 1)));
        assertFalse(page.get().getEnableSlideBack());
    }

    @Test
    public void flutterEventsReachTheCallbackWithoutTheirPath() {
        BoostHost host = new BoostHost(null);
        List<Object> got = new ArrayList<>();
        // The callback adds two entries for each delivery: the path first, then the arguments.
        ITDFEventCallback callback = (path, arguments) -> got.addAll(Arrays.asList(path, arguments));
        TDFRouterEventManager.init(callback);
        host.event("TDFFlutterEventKey", Map.of("path", "/order/detail", "id", 7));
        host.event("otherKey", Map.of("path", "/x"));
        // Traced: the first event gives "/order/detail" and its map with "path" removed, {id=7};
        // the "otherKey" event adds nothing.
        assertEquals(Arrays.asList("/order/detail", Map.of("id", 7)), got);
    }
}
