package testing;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodCall;

import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** Plays the Dart side of an engine in tests: sends calls and collects what the platform sends. */
public final class DartSide {
    /** The reply of a call that was never answered. */
    public static final Object PENDING = "pending";

    public final FlutterEngine engine;
    public final BinaryMessenger messenger;

    public DartSide(FlutterEngine engine) {
        this.engine = engine;
        messenger = engine.getDartExecutor().getDartSide();
    }

    /** The Dart side of a new engine of the test's application, with the given plugins added. */
    public DartSide(FlutterPlugin... plugins) {
        this(new FlutterEngine(RuntimeEnvironment.getApplication()));
        for (FlutterPlugin plugin : plugins) {
            engine.getPlugins().add(plugin);
        }
    }

    /** The reply envelope: [value] on success, [code, message, details] on error, null if not implemented. */
    public Object call(String channel, String method, Object arguments) {
        Object[] reply = {PENDING};
        messenger.send(channel, new MethodCall(method, arguments), r -> reply[0] = r);
        return reply[0];
    }

    /** Collects what the platform sends on the channel, answering each with the given reply. */
    public List<Object> receive(String channel, Object answer) {
        List<Object> received = new ArrayList<>();
        messenger.setMessageHandler(channel, (message, reply) -> {
            received.add(message);
            reply.reply(answer);
        });
        return received;
    }

    /** Listens to an event channel; each event arrives as [event]. */
    public List<Object> listen(String channel) {
        List<Object> events = receive(channel, null);
        call(channel, "listen", null);
        return events;
    }

    public static List<Object> ok(Object value) {
        return Collections.singletonList(value);
    }

    /** The reply of a TDFBasePlugin method that answered success (or failure) with data. */
    public static List<Object> tdf(boolean success, Object data) {
        java.util.Map<String, Object> map = new java.util.HashMap<>();
        map.put("status", success ? "kTDFChannelBaseSuccessed" : "kTDFChannelBaseFailure");
        map.put("data", data);
        return ok(map);
    }

    public static List<Object> err(String code, String message, Object details) {
        return Arrays.asList(code, message, details);
    }
}
