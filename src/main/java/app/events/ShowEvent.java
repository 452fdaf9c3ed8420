package app.events;

/** Posted on the event bus when a view asks for its screen to be shown (BusClickListener). */
public class ShowEvent {
}
