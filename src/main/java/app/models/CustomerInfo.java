package app.models;

/**
 * The customer of a checkout request.
 */
public class CustomerInfo {
    private String customerId;

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }
}
