/*
 * Shows the stored customer's name, with the e-mail above the phone number kept in the app
 * preferences. With no stored customer, both texts keep their layout content.
 */
package com.belrito.base.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.belrito.BelritoApplication;
import com.belrito.R;

import app.model.Customer;
import app.handlers.NavigationClickListener2;
import app.ui.OrderReviewPrefs;
import io.realm.Realm;

/** The signed-in customer's details: name, e-mail and phone. */
public class CommonProfileDetailActivity extends BelritoBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_profile_detail);
        findViewById(R.id.backIv).setOnClickListener(new NavigationClickListener2(this, NavigationClickListener2.TASK));
        // Read only at creation, so later changes show only when the screen is opened again.
        Customer customer = OrderReviewPrefs.getCustomer(Realm.getDefaultInstance());
        if (customer != null) {
            // Null name parts become empty and trim drops the joining space, so a customer with
            // only a first name shows just that name.
            String name = (customer.getFirstName() == null ? "" : customer.getFirstName()) + " "
                    + (customer.getLastName() == null ? "" : customer.getLastName());
            ((TextView) findViewById(R.id.titleTv)).setText(name.trim());
            ((TextView) findViewById(R.id.contentTv)).setText(customer.getEmail() + "\n"
                    + BelritoApplication.instance.preferences.getString("phone", ""));
        }
    }
}
