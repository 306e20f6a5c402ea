package com.quadenor.example;

import static com.quadenor.example.ExampleApp.log;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;

import androidx.startup.InitializationProvider;

import com.elnolin.log.http.upload.SlsLog;
import com.quadenor.flutter_router.provider.ActivityLifecycleInitializer;
import com.quadenor.flutter_router.router.TDFPageRouter;

import d9.FlutterHost;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodCall;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;

import logservice.LocalLogService;

/**
 * Starts the example app under Robolectric and plays its Dart side: opens a Flutter page, then sends
 * the channel calls of a file (-Dcalls=FILE, default example/calls.txt), one a line as
 * "channel method [JSON arguments]", printing each call, its reply and what comes back. A line
 * "on channel" prints what the platform sends on that channel from then on.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = ExampleApp.class)
public class StartExample {
    private Application app;
    /** The app's pages, the one in front last. */
    private final List<ActivityController<? extends Activity>> pages = new ArrayList<>();

    @Test
    public void start() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Frames come only as time passes, not all at once whenever the looper idles: the APM's
        // FPS monitor asks for the next frame from each frame.
        ShadowChoreographer.setPaused(true);
        // Android creates the manifest's providers as the app starts; Robolectric leaves it to us.
        Robolectric.setupContentProvider(InitializationProvider.class, app.getPackageName() + ".androidx-startup");
        Robolectric.setupContentProvider(ActivityLifecycleInitializer.class, app.getPackageName() + ".activity-lifecycle");
        // The log service and its token gateway, for the app key and secret that the sample's sls_init names.
        LocalLogService logService = LocalLogService.start("example-app", "example-secret");
        BinaryMessenger dart = FlutterHost.getInstance().getFlutterEngine().getDartExecutor().getDartSide();
        receive(dart, FlutterHost.CHANNEL);

        String page = TDFPageRouter.FLUTTER_PAGE_URL + "/home";
        log("open " + page + ": " + TDFPageRouter.openPageByUrl(app, page, Map.of("from", "example")));
        runSystem();

        for (String line : Files.readAllLines(Paths.get(System.getProperty("calls", "example/calls.txt")))) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            String[] part = line.split("\\s+", 3);
            if (part[0].equals("on")) {
                receive(dart, part[1]);
                continue;
            }
            Object args = part.length > 2 ? plain(new JSONTokener(part[2]).nextValue()) : null;
            log("-> " + part[0] + " " + part[1] + (args == null ? "" : " " + args));
            boolean[] replied = {false};
            dart.send(part[0], new MethodCall(part[1], args), reply -> {
                replied[0] = true;
                log("<- " + part[1] + ": " + reply(reply));
            });
            runSystem();
            if (!replied[0]) {
                log("<- " + part[1] + ": no reply yet");
            }
        }
        // The upload service uploads every minute, on a thread of its own: let up to two minutes of
        // the app's time pass.
        for (int i = 0; i < 120 && logService.received.isEmpty(); i++) {
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            Thread.sleep(50);
            runSystem();
        }
        for (SlsLog.LogGroup group : logService.received) {
            for (SlsLog.Log entry : group.getLogsList()) {
                Map<String, String> contents = new TreeMap<>();
                for (SlsLog.Log.Content content : entry.getContentsList()) {
                    contents.put(content.getKey(), content.getValue());
                }
                log("log service holds " + contents);
            }
        }
        logService.stop();
    }

    /** Prints what the platform sends on the channel, answering it with null. */
    private static void receive(BinaryMessenger dart, String channel) {
        dart.setMessageHandler(channel, (message, reply) -> {
            log("   " + channel + " sends " + (message instanceof MethodCall
                    ? ((MethodCall) message).method + " " + ((MethodCall) message).arguments : message));
            reply.reply(null);
        });
    }

    private static String reply(Object envelope) {
        if (envelope == null) {
            return "not implemented";
        }
        List<?> list = (List<?>) envelope;
        return list.size() == 1 ? String.valueOf(list.get(0)) : "error " + list.get(0) + ": " + list.get(1);
    }

    /**
     * Does what Android does and Robolectric leaves out: runs the started activities and services
     * and closes the finished pages, the page below coming to the front again.
     */
    private void runSystem() throws Exception {
        ShadowLooper.idleMainLooper();
        Intent intent;
        while ((intent = shadowOf(app).getNextStartedActivity()) != null) {
            ComponentName component = intent.getComponent();
            // A request such as the permission dialog's names an action, not a component.
            log("   starts " + (component == null ? intent.getAction() : component.flattenToShortString()) + " " + extras(intent));
            if (component != null && component.getPackageName().equals(app.getPackageName())) {
                ActivityController<? extends Activity> below = pages.isEmpty() ? null : pages.get(pages.size() - 1).pause();
                pages.add(Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup());
                if (below != null) {
                    below.stop();
                }
            }
        }
        boolean topClosed = false;
        for (int i = pages.size() - 1; i >= 0; i--) {
            ActivityController<? extends Activity> page = pages.get(i);
            if (page.get().isFinishing()) {
                log("   closes " + page.get().getLocalClassName());
                topClosed |= i == pages.size() - 1;
                (i == pages.size() - 1 ? page.pause().stop() : page).destroy();
                pages.remove(i);
            }
        }
        if (topClosed && !pages.isEmpty()) {
            pages.get(pages.size() - 1).restart().resume();
        }
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            log("   starts service " + intent.getComponent().getShortClassName());
            Robolectric.buildService(Class.forName(intent.getComponent().getClassName()).asSubclass(Service.class), intent).create().startCommand(0, 1);
        }
        ShadowLooper.idleMainLooper();
    }

    private static Map<String, Object> extras(Intent intent) {
        Map<String, Object> extras = new HashMap<>();
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            for (String key : bundle.keySet()) {
                Object value = bundle.get(key);
                extras.put(key, value instanceof Object[] ? Arrays.asList((Object[]) value) : value);
            }
        }
        return extras;
    }

    /** JSON as the Dart side's standard codec hands it over: maps, lists, strings and numbers. */
    private static Object plain(Object json) throws Exception {
        if (json instanceof JSONObject) {
            Map<String, Object> map = new HashMap<>();
            for (Iterator<String> keys = ((JSONObject) json).keys(); keys.hasNext(); ) {
                String key = keys.next();
                map.put(key, plain(((JSONObject) json).get(key)));
            }
            return map;
        }
        if (json instanceof JSONArray) {
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < ((JSONArray) json).length(); i++) {
                list.add(plain(((JSONArray) json).get(i)));
            }
            return list;
        }
        return json == JSONObject.NULL ? null : json;
    }
}
