package app.events;

/** The results that a screen listens for. */
public final class ResultEvents {
    private ResultEvents() {
    }

    public interface Listener {
    }
}
