package app.model;

public class CheckoutAddress {
}
