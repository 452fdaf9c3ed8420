/*
 * Body of the account deletion request. Fields are set with the fluent methods named after them,
 * and Gson leaves out any that are still null.
 */
package io.swagger.client.model;

/**
 * Identifies the customer whose account is deleted.
 */
public class CustomerInfoRequestDto {
    private String customerId;
    private String email;

    public String getCustomerId() {
        return customerId;
    }

    public String getEmail() {
        return email;
    }

    public CustomerInfoRequestDto customerId(String customerId) {
        this.customerId = customerId;
        return this;
    }

    public CustomerInfoRequestDto email(String email) {
        this.email = email;
        return this;
    }
}
