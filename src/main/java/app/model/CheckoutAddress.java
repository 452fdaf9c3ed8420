package app.model;

/**
 * The shipping address chosen for the checkout.
 */
public class CheckoutAddress {
    private String addressId;

    public String getAddressId() {
        return addressId;
    }

    public void setAddressId(String addressId) {
        this.addressId = addressId;
    }
}
