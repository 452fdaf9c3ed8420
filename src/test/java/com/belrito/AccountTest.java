package com.belrito;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.belrito.base.activity.CommonChooseAdressActivity;
import com.belrito.base.activity.CommonLoginActivity;

import java.util.ArrayList;
import java.util.List;

import app.model.Customer;
import app.ui.OrderReviewPrefs;
import io.realm.Realm;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Logging in with the sample customer keeps the customer; its address book lists its address. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    @Test
    public void loginStoresCustomerAndAddressBookListsItsAddress() throws Exception {
        AppStart.launch();
        CommonLoginActivity login = AppStart.logInSampleCustomer();

        Customer customer = OrderReviewPrefs.getCustomer(Realm.getDefaultInstance());
        assertEquals("jane.doe@example.com", customer.getEmail());
        assertEquals("Jane", customer.getFirstName());
        assertTrue(BelritoApplication.instance.loggedIn);
        assertTrue(login.isFinishing());
        assertEquals(Activity.RESULT_OK, org.robolectric.Shadows.shadowOf(login).getResultCode());

        Activity addresses = Robolectric.buildActivity(CommonChooseAdressActivity.class,
                new Intent().putExtra("from", "MY_ACCOUNT")).setup().get();
        AppStart.settle();
        List<String> texts = new ArrayList<>();
        AppStart.visibleTexts(addresses.getWindow().getDecorView(), texts);
        assertTrue(texts.toString(), texts.contains("Jane Doe"));
        assertTrue(texts.toString(), texts.stream().anyMatch(t -> t.startsWith("12 Harbor Street\n97201 Portland")));
    }
}
