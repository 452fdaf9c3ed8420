package app.cart;

/** Posted on the event bus after the basket's lines change. */
public class CartUpdatedEvent {
}
