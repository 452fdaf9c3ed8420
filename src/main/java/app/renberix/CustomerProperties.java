/*
 * Builds customer event properties by copying the given address object's fields, plus an email
 * chosen from local storage. A null argument leaves every field unset, the email included.
 */
package app.renberix;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.belrito.BelritoApplication;

import app.model.Customer;

import io.realm.Realm;

import app.ui.OrderReviewPrefs;


public class CustomerProperties extends BaseProperties {

    @SerializedName("email")
    private String email;
    @SerializedName("first_name")
    private String firstName;
    @SerializedName("last_name")
    private String lastName;
    @SerializedName("phone_number")
    private String phoneNumber;
    @SerializedName("address1")
    private String address1;
    @SerializedName("address2")
    private String address2;
    @SerializedName("company")
    private String company;
    @SerializedName("city")
    private String city;
    @SerializedName("zip")
    private String zip;
    @SerializedName("region")
    private String region;
    @SerializedName("country")
    private String country;


    public CustomerProperties(ca.o_2.f6_2 addressWrapper){
        if(addressWrapper != null) {
            Customer customerRealm = OrderReviewPrefs.getCustomer(Realm.getDefaultInstance());
            // The stored customer email is used only when the useStoredEmail flag is off. When the
            // flag is on, or the customer record is missing or has no email, the saved email
            // preference is used if non-empty; otherwise email stays null.
            if (!BelritoApplication.instance.useStoredEmail &&
                    customerRealm != null &&
                    !TextUtils.isEmpty(customerRealm.getEmail())) {
                email = customerRealm.getEmail();
            } else if (!BelritoApplication.instance.preferences.getString("email", "").equals("")) {
                email = BelritoApplication.instance.preferences.getString("email", "");
            }
            firstName = addressWrapper.getFirstName();
            lastName = addressWrapper.getLastName();
            phoneNumber = addressWrapper.getPhone();
            address1 = addressWrapper.getAddress1();
            address2 = addressWrapper.getAddress2();
            company = addressWrapper.getCompany();
            city = addressWrapper.getCity();
            zip = addressWrapper.getZip();
            // The province is sent under the region key.
            region = addressWrapper.getProvince();
            country = addressWrapper.getCountry();
        }
    }
}
