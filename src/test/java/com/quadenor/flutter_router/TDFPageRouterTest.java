/*
 * Tests how TDFPageRouter turns URLs into Flutter containers. For each openPageByUrl overload the
 * tests check which activity class starts, with which request code, and that the URL is in the
 * "flutter_path_identity" extra. A URL without a Flutter prefix, or a null URL, starts nothing.
 * Another test checks that a TransparencyPageActivity started from the application runs in
 * transparent mode and rejects an opaque intent, and the last reads the arguments of Boost
 * fragments. Before each test, start builds a BoostHost and a plain activity to launch from.
 */
package com.quadenor.flutter_router;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.idlefish.flutterboost.containers.FlutterBoostActivity;
import com.quadenor.activity.TDFFlutterBoostActivity;
import com.quadenor.containers.TransparencyPageActivity;
import com.quadenor.flutter_router.router.TDFPageRouter;

import d9.FlutterHost;

import io.flutter.embedding.android.FlutterActivityLaunchConfigs.BackgroundMode;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import testing.BoostHost;

@RunWith(RobolectricTestRunner.class)
public class TDFPageRouterTest {
    /**
     * The URL carries the Flutter page prefix so openPageByUrl accepts it, and the whole string,
     * query included, must come back in the extra.
     */
    private static final String URL = TDFPageRouter.FLUTTER_PAGE_URL + "/home?x=1";
    private final Map<String, Object> params = Map.of("a", 1);
    private Activity activity;

    @Before
    public void start() {
        // Only the constructor's setup is needed; the instance itself is not kept.
        new BoostHost(null);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private void assertOpened(int requestCode, Class<?> page) {
        // Each read removes one started intent, so assertOpened must follow each openPageByUrl
        // exactly once and in order.
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(requestCode, started.requestCode);
        assertEquals(page.getName(), started.intent.getComponent().getClassName());
        assertEquals(URL, started.intent.getStringExtra("flutter_path_identity"));
    }

    @Test
    public void opaquePageOpensForResultWithPluginsAdded() {
        // Full overload: params, a plugin list that ends up on the shared engine, request code 9,
        // and a final true that selects the opaque TDFFlutterBoostActivity.
        assertTrue(TDFPageRouter.openPageByUrl(activity, URL, params, List.of(new TDFRouterManagerTest.EchoPlugin()), 9, true));
        assertOpened(9, TDFFlutterBoostActivity.class);
        assertTrue(FlutterHost.getInstance().getFlutterEngine().getPlugins().has(TDFRouterManagerTest.EchoPlugin.class));

        assertTrue(TDFPageRouter.openPageByUrl(activity, URL, params));
        assertOpened(0, TDFFlutterBoostActivity.class);
        assertTrue(TDFPageRouter.openPageByUrl(activity, URL, params, 4));
        assertOpened(4, TDFFlutterBoostActivity.class);
        assertTrue(TDFPageRouter.openPageByUrl(activity, URL, params, Collections.emptyList()));
        assertOpened(0, TDFFlutterBoostActivity.class);
        assertTrue(TDFPageRouter.openPageByUrl(activity, URL, params, 6, false));
        assertOpened(6, TransparencyPageActivity.class);
    }

    @Test
    public void transparentPageFromTheAppRunsInTransparentMode() {
        Application app = RuntimeEnvironment.getApplication();
        String hpp = TDFPageRouter.FLUTTER_HPP_PAGE_URL + "/pay";
        // Started from the Application, the intent is recorded on the application's shadow rather
        // than as a start for result.
        assertTrue(TDFPageRouter.openPageByUrl(app, hpp, null, 0, false));
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(TransparencyPageActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(hpp, intent.getStringExtra("flutter_path_identity"));
        assertEquals(BackgroundMode.transparent, Robolectric.buildActivity(TransparencyPageActivity.class, intent).setup().get().getBackgroundMode());

        Intent opaque = new FlutterBoostActivity.IntentBuilder(TransparencyPageActivity.class).build(app);
        // An intent built without transparent mode makes setup fail with an AssertionError.
        assertThrows(AssertionError.class, () -> Robolectric.buildActivity(TransparencyPageActivity.class, opaque).setup());
    }

    @Test
    public void otherUrlsAndFailuresOpenNothing() {
        assertFalse(TDFPageRouter.openPageByUrl(activity, "https://pages.example/home", params));
        assertFalse(TDFPageRouter.openPageByUrl(activity, null, params));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void fragmentCarriesUrlParamsAndTransparency() {
        // Null params become an empty HashMap under "url_param", and this two-argument overload
        // gives opaque mode; the three-argument overload with true gives transparent mode.
        Fragment fragment = TDFPageRouter.getBoostFlutterFragment(URL, null);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Committing the fragment into a live activity checks that it creates a view; its
        // arguments are then read from the same fragment.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        assertNotNull(fragment.getView());
        Bundle args = fragment.requireArguments();
        assertEquals(URL, args.getString("url"));
        assertEquals(new HashMap<>(), args.getSerializable("url_param"));
        assertEquals("opaque", args.getString("flutterview_transparency_mode"));
        args = TDFPageRouter.getBoostFlutterFragment(URL, params, true).requireArguments();
        assertEquals(params, args.getSerializable("url_param"));
        assertEquals("transparent", args.getString("flutterview_transparency_mode"));
    }
}
