package app.events;

/** Posted on the event bus when the app's chats were reloaded; type says what changed. */
public class ChatUpdateEvent {
    public final String type;

    public ChatUpdateEvent(String type) {
        this.type = type;
    }
}
