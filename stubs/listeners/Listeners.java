// Stand-in for the media player's listener-set callbacks (app-named here; own code, written from
// its callers): Factory is an event sent to one listener, Binder is told when an iteration ends.
package listeners;

public final class Listeners {
    private Listeners() {
    }

    public interface Factory {
        void invoke(Object listener);
    }

    public interface Binder {
        void onEvent(Object listener, Event event);
    }
}
