/*
 * Exercises the tdf_channel plugins through a DartSide engine stub. Both TdfChannelPlugin classes
 * answer getPlatformVersion on their own channel names. DemoPlugin extends TDFBasePlugin, which
 * serves "tdf_channel_method/" plus the plugin's suffix. It picks the handler method named by the
 * call, taking one TDFEvent, and answers with a DartSide.tdf pair of success flag and value. Only
 * the first reply of a call reaches Dart. Further tests cover re-attaching after a config change,
 * the not-implemented tip shown on an attached activity, and sendEvent to a Dart listener.
 */
package com.melbera.tdf_channel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static testing.DartSide.ok;

import android.app.Activity;
import android.app.DialogFragment;
import android.os.Build;
import android.widget.TextView;

import com.melbera.tdf_channel.common.TDFBasePlugin;
import com.melbera.tdf_channel.event.TDFEvent;

import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import testing.DartSide;

@RunWith(RobolectricTestRunner.class)
public class TdfChannelTest {

    /**
     * Handlers take one TDFEvent and are found by name on this class, as the NoSuchMethodException
     * text checked below shows.
     */
    public static class DemoPlugin extends TDFBasePlugin {
        @Override
        public String getChannelNameSuffix() {
            return "demo";
        }

        @Override
        public String getEventName() {
            return "demo_event";
        }

        void echo(TDFEvent event) {
            event.callback.success(event.argument("x"));
            // The test expects only the success carrying 7, so this second reply never reaches
            // Dart.
            event.callback.error("second reply is dropped");
        }

        void fail(TDFEvent event) {
            event.callback.error("bad");
        }

        void throwsAfterReply(TDFEvent event) {
            event.callback.success(1);
            // Throwing after the reply does not change it: Dart still gets success with 1.
            throw new IllegalStateException("late");
        }
    }

    private final DartSide dart = new DartSide();

    @Test
    public void platformVersionOnBothChannels() {
        dart.engine.getPlugins().add(new TdfChannelPlugin());
        dart.engine.getPlugins().add(new com.melbera.tdf_channel.tdf_channel.TdfChannelPlugin());
        for (String channel : new String[] {"tdfchnnelplugin", "tdf_channel"}) {
            assertEquals(ok("Android " + Build.VERSION.RELEASE), dart.call(channel, "getPlatformVersion", null));
            // Methods other than getPlatformVersion give a null reply through DartSide.
            assertNull(dart.call(channel, "other", null));
        }
    }

    @Test
    public void basePluginRunsTheNamedMethodAndRepliesOnce() {
        dart.engine.getPlugins().add(new DemoPlugin());
        assertEquals(DartSide.tdf(true, 7),
                dart.call("tdf_channel_method/demo", "echo", Collections.singletonMap("x", 7)));
        assertEquals(DartSide.tdf(false, "bad"), dart.call("tdf_channel_method/demo", "fail", null));
        assertEquals(DartSide.tdf(true, 1), dart.call("tdf_channel_method/demo", "throwsAfterReply", null));
    }

    @Test
    public void reattachAfterAConfigChangeTakesTheNewActivity() {
        DemoPlugin plugin = new DemoPlugin();
        plugin.onAttachedToActivity(new ActivityPluginBinding(Robolectric.buildActivity(Activity.class).get()));
        Activity rotated = Robolectric.buildActivity(Activity.class).get();
        // After detaching for a config change, re-attaching must replace the weak reference with
        // the rotated activity.
        plugin.onDetachedFromActivityForConfigChanges();
        plugin.onReattachedToActivityForConfigChanges(new ActivityPluginBinding(rotated));
        assertSame(rotated, plugin.weakActivity.get());
    }

    @Test
    public void unknownMethodIsNotImplementedAndShowsTheTip() {
        dart.engine.getPlugins().add(new DemoPlugin());
        // With no activity attached, the call replies null and no tip dialog can be shown.
        assertNull(dart.call("tdf_channel_method/demo", "missing", null)); // no Activity: no tip
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        dart.engine.getActivityControlSurface().attachToActivity(activity);
        assertNull(dart.call("tdf_channel_method/demo", "missing", null));
        // The tip is added by a fragment transaction. Running the pending ones here lets
        // findFragmentByTag see it.
        activity.getFragmentManager().executePendingTransactions();
        DialogFragment tip = (DialogFragment) activity.getFragmentManager().findFragmentByTag("UnImplementDialog");
        TextView suffix = tip.getDialog().findViewById(R.id.tdf_channel_tip_channel_suffix);
        // The tip shows the channel suffix, the exception type and the full exception text for the
        // missing method.
        assertEquals("channel后缀：demo", suffix.getText().toString());
        assertEquals("异常类型：NoSuchMethodException",
                ((TextView) tip.getDialog().findViewById(R.id.tdf_channel_tip_exception_type)).getText().toString());
        assertEquals("java.lang.NoSuchMethodException: " + DemoPlugin.class.getName() + ".missing(" + TDFEvent.class.getName() + ")",
                ((TextView) tip.getDialog().findViewById(R.id.tdf_channel_tip_exception_desc)).getText().toString());
    }

    @Test
    public void sendEventReachesDartAndBringsItsReply() {
        dart.engine.getPlugins().add(new DemoPlugin());
        // Registers a Dart listener on "demo_event" that records each argument and answers "pong".
        List<Object> received = dart.receive("demo_event", "pong");
        List<Object> replies = new ArrayList<>();
        TDFBasePlugin.sendEvent("demo_event", "ping", replies::add);
        // No listener exists for "nobody": nothing is recorded and the reply callback is not
        // called, so replies holds only "pong".
        TDFBasePlugin.sendEvent("nobody", "ping", replies::add);
        assertEquals(Collections.singletonList("ping"), received);
        assertEquals(Collections.singletonList("pong"), replies);
    }
}
