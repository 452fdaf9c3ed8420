/*
 * Builds the customer identity sent alongside events; unlike the property classes it does not
 * inherit the base fields. Both constructors set the external and anonymous ids to the same
 * device-based value and record the device's default time zone ID, such as Europe/Paris. They
 * differ only in where the email comes from.
 */
package app.renberix;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import app.model.Customer;

import io.realm.Realm;

import java.util.TimeZone;

import app.ui.AppNavigationUtils;
import app.ui.OrderReviewPrefs;

public class CustomerProfile {

    @SerializedName("$email")
    public String email;
    @SerializedName("$id")
    public String externalId;
    @SerializedName("$anonymous")
    private String anonymous;
    @SerializedName("Mobile Timezone")
    private String timezone;


    public CustomerProfile(){
        // The email is taken from the stored customer only when that record exists and its email
        // is non-empty; otherwise it stays null and Gson omits it.
        Customer customerRealm = OrderReviewPrefs.getCustomer(Realm.getDefaultInstance());
        if(customerRealm != null &&
                !TextUtils.isEmpty(customerRealm.getEmail())){
            email = customerRealm.getEmail();
        }
        externalId = "Android:" + AppNavigationUtils.getDeviceId();
        anonymous = "Android:" + AppNavigationUtils.getDeviceId();
        timezone = TimeZone.getDefault().getID();
    }

    public CustomerProfile(String email){

        // The email is used as given, with no emptiness check.
        this.email = email;
        externalId = "Android:" + AppNavigationUtils.getDeviceId();
        anonymous = "Android:" + AppNavigationUtils.getDeviceId();
        timezone = TimeZone.getDefault().getID();
    }
}
