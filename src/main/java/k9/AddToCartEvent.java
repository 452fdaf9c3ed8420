package k9;

/** Asks the open product screen to add its product to the basket. */
public class AddToCartEvent {
}
