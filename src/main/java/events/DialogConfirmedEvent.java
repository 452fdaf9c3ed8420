package events;

/** Posted on the event bus once the main screen has been shown anew after a reload behind a dialog. */
public class DialogConfirmedEvent {
}
