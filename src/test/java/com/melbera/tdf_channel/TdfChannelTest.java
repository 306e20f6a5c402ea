package com.melbera.tdf_channel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static testing.DartSide.ok;

import android.app.Activity;
import android.app.DialogFragment;
import android.os.Build;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.melbera.tdf_channel.common.TDFBasePlugin;
import com.melbera.tdf_channel.event.TDFEvent;
import com.melbera.tdf_channel.event.TDFEventManager;
import com.melbera.tdf_channel.tip.manager.TipManager;

import io.flutter.embedding.engine.FlutterEngine;

import org.junit.Before;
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
            event.callback.error("second reply is dropped");
        }

        void fail(TDFEvent event) {
            event.callback.error("bad");
        }
    }

    private FlutterEngine engine;
    private DartSide dart;

    @Before
    public void setUp() {
        engine = new FlutterEngine(RuntimeEnvironment.getApplication());
        dart = new DartSide(engine);
    }

    @Test
    public void platformVersionOnBothChannels() {
        engine.getPlugins().add(new TdfChannelPlugin());
        engine.getPlugins().add(new com.melbera.tdf_channel.tdf_channel.TdfChannelPlugin());
        for (String channel : new String[] {"tdfchnnelplugin", "tdf_channel"}) {
            assertEquals(ok("Android " + Build.VERSION.RELEASE), dart.call(channel, "getPlatformVersion", null));
            assertNull(dart.call(channel, "other", null));
        }
    }

    @Test
    public void basePluginRunsTheNamedMethodAndRepliesOnce() {
        engine.getPlugins().add(new DemoPlugin());
        assertEquals(DartSide.tdf(true, 7),
                dart.call("tdf_channel_method/demo", "echo", Collections.singletonMap("x", 7)));
        assertEquals(DartSide.tdf(false, "bad"), dart.call("tdf_channel_method/demo", "fail", null));
    }

    @Test
    public void unknownMethodIsNotImplementedAndShowsTheTip() {
        engine.getPlugins().add(new DemoPlugin());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        engine.getActivityControlSurface().attachToActivity(activity);
        assertNull(dart.call("tdf_channel_method/demo", "missing", null));
        activity.getFragmentManager().executePendingTransactions();
        DialogFragment tip = (DialogFragment) activity.getFragmentManager().findFragmentByTag("UnImplementDialog");
        TextView suffix = tip.getDialog().findViewById(R.id.tdf_channel_tip_channel_suffix);
        assertEquals("channel后缀：demo", suffix.getText().toString());
    }

    @Test
    public void sendEventReachesDartAndBringsItsReply() {
        engine.getPlugins().add(new DemoPlugin());
        List<Object> received = dart.receive("demo_event", "pong");
        List<Object> replies = new ArrayList<>();
        TDFBasePlugin.sendEvent("demo_event", "ping", replies::add);
        TDFBasePlugin.sendEvent("nobody", "ping", replies::add);
        assertEquals(Collections.singletonList("ping"), received);
        assertEquals(Collections.singletonList("pong"), replies);
    }

    @Test
    public void tipDialogShowsSuffixTypeAndText() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TipManager.showTipDialog(activity, "user", "NoSuchMethodException", "no handler");
        activity.getFragmentManager().executePendingTransactions();
        DialogFragment tip = (DialogFragment) activity.getFragmentManager().findFragmentByTag("UnImplementDialog");
        assertEquals("异常类型：NoSuchMethodException",
                ((TextView) tip.getDialog().findViewById(R.id.tdf_channel_tip_exception_type)).getText().toString());
        assertEquals("no handler",
                ((TextView) tip.getDialog().findViewById(R.id.tdf_channel_tip_exception_desc)).getText().toString());
        TipManager.showTipDialog(null, "user", "x", "y");
    }

    @Test
    public void eventManagerKeepsEventsById() {
        TDFEvent event = new TDFEvent();
        TDFEventManager.putEvent(1, event);
        assertTrue(TDFEventManager.getEvent(1) == event);
        TDFEventManager.removeEvent(1);
        assertNull(TDFEventManager.getEvent(1));
    }
}
