package testing;

import com.melbera.tdf_channel.common.TDFBasePlugin;
import com.quadenor.flutter_router.manager.TDFRouterManager;
import com.quadenor.flutter_router.plugin.ITDFNativeRouter;

import d9.FlutterHost;

import io.flutter.plugin.common.MethodCall;

import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/** Starts the app's Flutter host as the app does and plays the Dart side of FlutterBoost's channel. */
public final class BoostHost {
    public final DartSide dart;
    /** The methods that the host sent to the Dart side, with their arguments. */
    public final List<Object> received = new ArrayList<>();

    public BoostHost(ITDFNativeRouter router, TDFBasePlugin... plugins) {
        TDFRouterManager.init(RuntimeEnvironment.getApplication(), router, Arrays.asList(plugins));
        dart = new DartSide(FlutterHost.getInstance().getFlutterEngine());
        dart.messenger.setMessageHandler(FlutterHost.CHANNEL, (message, reply) -> {
            received.add(Arrays.asList(((MethodCall) message).method, ((MethodCall) message).arguments));
            reply.reply(null);
        });
    }

    public Object boost(String method, Map<String, Object> args) {
        return dart.call(FlutterHost.CHANNEL, method, args);
    }

    public Object event(String key, Map<String, Object> args) {
        return boost("sendEventToNative", Map.of("key", key, "arguments", args));
    }

    public Object last() {
        return received.get(received.size() - 1);
    }
}
