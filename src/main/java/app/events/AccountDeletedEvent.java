package app.events;

/** Posted on the event bus once the customer's account was deleted and the success alert closed. */
public final class AccountDeletedEvent {
}
