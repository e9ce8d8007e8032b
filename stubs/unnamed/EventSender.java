// Stand-in for the analytics SDK's event sink (the analytics SDK and its server are not served here): keeps every
// event it is sent, in order, readable with sentEvents(), and writes each to the log.
package unnamed;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public final class EventSender {
    private static final String TAG = "EventSender";
    private static final int MAX_EVENTS = 5000;
    private static final List<Event> EVENTS = new ArrayList<>();

    private EventSender() {
    }

    public static void send(String event, JSONObject json) {
        String properties = json == null ? "{}" : json.toString();
        synchronized (EVENTS) {
            if (EVENTS.size() == MAX_EVENTS) {
                EVENTS.remove(0);
            }
            EVENTS.add(new Event(event, properties, System.currentTimeMillis()));
        }
        Log.i(TAG, event + " " + properties);
    }

    /** The events sent so far, oldest first. */
    public static List<Event> sentEvents() {
        synchronized (EVENTS) {
            return new ArrayList<>(EVENTS);
        }
    }

    public static void clear() {
        synchronized (EVENTS) {
            EVENTS.clear();
        }
    }

    public static final class Event {
        public final String name;
        public final String properties;
        public final long time;

        Event(String name, String properties, long time) {
            this.name = name;
            this.properties = properties;
            this.time = time;
        }

        @Override
        public String toString() {
            return name + " " + properties;
        }
    }
}
