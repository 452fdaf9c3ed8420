package chat;

/** What the chat does once a guest's session is registered; DEFAULT does nothing more. */
public class ChatCallbacks {
    public static final ChatCallbacks DEFAULT = new ChatCallbacks();
}
