// Stand-in for the media player's listener set under its app name (own code, written from its
// callers): an event is handed each registered listener in turn.
package app.util;

public final class ListenerRegistry {
    private ListenerRegistry() {
    }

    public interface Event {
        void invoke(Object listener);
    }
}
