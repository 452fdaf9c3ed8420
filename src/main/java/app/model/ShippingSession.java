package app.model;

/**
 * The shipping country chosen in this session.
 */
public class ShippingSession {
    public static String countryCode;
}
