package app.events;

/** The checkout moved to a step ("shipping", ...). */
public final class CheckoutStepEvent {
    public final String step;

    public CheckoutStepEvent(String step) {
        this.step = step;
    }
}
