/*
 * Keeps listeners for each event name in one shared instance and calls them on the dispatching
 * thread. Each new listener is inserted at its sorted place, so dispatch only walks the list in
 * order. Dispatch copies the list under the lock and runs the callbacks outside it. A callback can
 * therefore add listeners, and those take part only in later dispatches.
 */
package cn.norrovia.events;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Synchronous events by name. Listeners run higher priority first, equal priorities in the order
 * they were added, until one stops the event.
 */
public class ULEventDispatcher {
    private static final ULEventDispatcher instance = new ULEventDispatcher();

    /** Event name to its listeners, kept in the order they run. */
    public final Map<String, List<Listener>> eventsMap = new HashMap<>();

    public static ULEventDispatcher getInstance() {
        return instance;
    }

    public synchronized void addEventListener(String name, int priority, ULEvent.EventCallBack callBack) {
        List<Listener> listeners = eventsMap.get(name);
        if (listeners == null) {
            listeners = new ArrayList<>();
            eventsMap.put(name, listeners);
        }
        int at = 0;
        // The >= test places a new listener after every listener of equal priority. Example: with
        // [5, -1], adding -1 passes both and appends, giving [5, -1, -1]; adding 6 stops at once
        // and goes first.
        while (at < listeners.size() && listeners.get(at).priority >= priority) {
            at++;
        }
        listeners.add(at, new Listener(priority, callBack));
    }

    public void dispatchEventWith(String name, Object data) {
        List<Listener> listeners;
        synchronized (this) {
            List<Listener> registered = eventsMap.get(name);
            if (registered == null) {
                return;
            }
            listeners = new ArrayList<>(registered);
        }
        ULEvent event = new ULEvent(data);
        for (Listener listener : listeners) {
            listener.callBack.callEvent(event);
            // Checked after each call, so the stopping listener finishes its own work and only the
            // later ones are skipped.
            if (event.stopped) {
                return;
            }
        }
    }

    public static final class Listener {
        final int priority;
        final ULEvent.EventCallBack callBack;

        Listener(int priority, ULEvent.EventCallBack callBack) {
            this.priority = priority;
            this.callBack = callBack;
        }
    }
}
