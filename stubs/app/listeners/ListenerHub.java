// Stand-in for the media player's listener set under another app name (own code, written from its
// callers): a Callback is handed each registered listener in turn.
package app.listeners;

public final class ListenerHub {
    private ListenerHub() {
    }

    public interface Callback {
        void invoke(Object listener);
    }
}
