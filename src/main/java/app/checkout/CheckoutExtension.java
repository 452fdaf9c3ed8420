package app.checkout;

/** The checkout fields under the name the node lookup's definition (AmrExtractorProvider) uses. */
public final class CheckoutExtension extends CheckoutFields {
}
