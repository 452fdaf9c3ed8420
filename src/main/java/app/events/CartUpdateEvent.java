package app.events;

/** The web checkout changed the cart (e.g. the order was placed). */
public final class CartUpdateEvent {
}
