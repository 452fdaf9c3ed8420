package app.model;

public class CheckoutInfo {
}
