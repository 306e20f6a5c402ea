// Stands in for FlutterBoost (com.idlefish.flutterboost, not served), under the name this code
// imports for its event API: events sent under a key reach the listeners added under that key.
package boost;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class BoostCenter {
    public interface EventListener {
        void onEvent(String key, HashMap<String, Object> arguments);
    }

    private static final BoostCenter INSTANCE = new BoostCenter();

    private final Map<String, List<EventListener>> listeners = new ConcurrentHashMap<>();

    public static BoostCenter instance() {
        return INSTANCE;
    }

    public ListenerRemover addEventListener(String key, EventListener listener) {
        List<EventListener> list = listeners.computeIfAbsent(key, k -> new CopyOnWriteArrayList<>());
        list.add(listener);
        return () -> list.remove(listener);
    }

    /** What the Dart side's sendEventToNative does: each listener gets its own copy of the map. */
    public void sendEventToNative(String key, Map<String, Object> arguments) {
        List<EventListener> list = listeners.get(key);
        if (list == null) {
            return;
        }
        for (EventListener listener : list) {
            listener.onEvent(key, arguments == null ? new HashMap<>() : new HashMap<>(arguments));
        }
    }
}
