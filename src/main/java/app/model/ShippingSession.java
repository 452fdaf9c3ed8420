package app.model;

public class ShippingSession {
}
