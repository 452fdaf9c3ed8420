package app.data;

public class ShippingInfo {
}
