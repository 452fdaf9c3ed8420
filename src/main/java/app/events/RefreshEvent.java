package app.events;

/** Posted on the event bus to have screens reload; type says what changed (e.g. "shipping"), or null. */
public class RefreshEvent {
    public final String type;

    public RefreshEvent() {
        this(null);
    }

    public RefreshEvent(String type) {
        this.type = type;
    }
}
