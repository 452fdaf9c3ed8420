package app.models;

/**
 * The customer and address of the checkout's shipping step, handed from the shipping form through
 * its callbacks.
 */
public class CustomerInfo {
    private String customerId;
    private String addressId;

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public String getAddressId() {
        return addressId;
    }

    public void setAddressId(String addressId) {
        this.addressId = addressId;
    }
}
