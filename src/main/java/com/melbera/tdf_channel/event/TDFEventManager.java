/*
 * Static, synchronized registry that holds TDFEvents by integer id so an event can be stored and
 * fetched again later.
 */
package com.melbera.tdf_channel.event;

import java.util.HashMap;
import java.util.Map;

public class TDFEventManager {

    /**
     * Created lazily on the first put; lookups and removals before then find nothing.
     */
    private static Map<Integer, TDFEvent> eventMap;

    public synchronized static TDFEvent getEvent(int eventId) {
        if (eventMap != null) {
            if (eventMap.containsKey(eventId)) {
                return eventMap.get(eventId);
            }
        }
        return null;
    }

    public synchronized static void putEvent(int eventId, TDFEvent event) {
        if (eventMap == null) {
            eventMap = new HashMap<>();
        }
        // Putting an id that already exists replaces the stored event.
        eventMap.put(eventId, event);
    }

    public synchronized static void removeEvent(int eventId) {
        if (eventMap != null) {
            if (eventMap.containsKey(eventId)) {
                eventMap.remove(eventId);
            }
        }
    }
}
