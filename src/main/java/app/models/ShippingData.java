package app.models;

public class ShippingData {
}
