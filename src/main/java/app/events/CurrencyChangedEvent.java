package app.events;

/** Posted on the event bus once the main screen's currency label shows the chosen currency. */
public class CurrencyChangedEvent {
}
