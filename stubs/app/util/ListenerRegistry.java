// Stand-in for the media player's listener set under its app name (own code, written from its
// callers): an event is handed each registered listener in turn; an iteration's flags likewise.
package app.util;

public final class ListenerRegistry {
    private ListenerRegistry() {
    }

    public interface Event {
        void invoke(Object listener);
    }

    /** Told, for each listener, the flags of the events of one iteration. */
    public interface IterationListener {
        void onIterationFinished(Object listener, Flags flags);
    }
}
