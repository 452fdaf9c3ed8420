/*
 * Stores the signed-in customer as a Realm object keyed by customer id, with the email, the first
 * and last names and the access token; each method reads or writes one field.
 */
package app.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * The signed-in customer.
 */
public class Customer extends RealmObject {
    /**
     * Primary key: saving a customer under an id that is already stored updates or clashes with
     * that row rather than adding a second one.
     */
    @PrimaryKey
    private String customerId;
    private String email;
    private String firstName;
    private String lastName;
    private String accessToken;

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }
}
