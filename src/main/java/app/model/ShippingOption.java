package app.model;

public class ShippingOption {
}
