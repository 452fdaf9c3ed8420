// Stand-in for the media player's listener set under its app name (own code, written from its
// callers): an event is handed each registered listener in turn; an iteration's flags likewise.
// Queued events reach the listeners when flushed; once released it hands on nothing more.
package app.util;

import java.util.ArrayDeque;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class ListenerRegistry {
    private final List<Object> listeners = new CopyOnWriteArrayList<>();
    private final ArrayDeque<Runnable> queued = new ArrayDeque<>();
    private boolean released;

    public ListenerRegistry() {
    }

    public interface Event {
        void invoke(Object listener);
    }

    /** Told, for each listener, the flags of the events of one iteration. */
    public interface IterationListener {
        void onIterationFinished(Object listener, Flags flags);
    }

    public void queue(int eventFlag, Event event) {
        List<Object> current = List.copyOf(listeners);
        queued.add(() -> {
            for (Object listener : current) {
                event.invoke(listener);
            }
        });
    }

    public void flush() {
        while (!released && !queued.isEmpty()) {
            queued.poll().run();
        }
    }

    public void release() {
        listeners.clear();
        queued.clear();
        released = true;
    }
}
