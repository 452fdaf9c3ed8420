/*
 * Drives the account screens end to end under Robolectric with AppStart: login, sign-up, forgot
 * password and logout. Each step is followed by AppStart.settle, so that network answers are
 * applied before the asserts. Results are read from the customer stored in OrderReviewPrefs,
 * BelritoApplication's flags, the activities' finishing state and result codes, and texts found in
 * views and dialogs. profile() opens the main screen's MY_ACCOUNT menu to reach the profile
 * fragment. collect gathers every view that carries a given text.
 */
package com.belrito;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.belrito.base.activity.CommonChooseAdressActivity;
import com.belrito.base.activity.CommonForgotPasswordActivity;
import com.belrito.base.activity.CommonLoginActivity;
import com.belrito.base.activity.CommonSignUpActivity;
import com.belrito.base.fragment.CommonProfileFragment;
import com.belrito.theme5.activity.Theme5MainActivity;

import java.util.ArrayList;
import java.util.List;

import app.model.Customer;
import app.ui.OrderReviewPrefs;
import io.realm.Realm;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Logging in with the sample customer keeps the customer; its address book lists its address.
 * Signing up logs the new customer in; logging out gives the guest profile back.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    @Test
    public void loginStoresCustomerAndAddressBookListsItsAddress() throws Exception {
        AppStart.launch();
        // logInSampleCustomer returns the login activity it used, so its finishing state and
        // result code can be checked.
        CommonLoginActivity login = AppStart.logInSampleCustomer();

        Customer customer = OrderReviewPrefs.getCustomer(Realm.getDefaultInstance());
        assertEquals("jane.doe@example.com", customer.getEmail());
        assertEquals("Jane", customer.getFirstName());
        assertTrue(BelritoApplication.instance.loggedIn);
        assertTrue(login.isFinishing());
        // RESULT_OK is what the login screen hands back to whoever started it once the login
        // succeeded.
        assertEquals(Activity.RESULT_OK, org.robolectric.Shadows.shadowOf(login).getResultCode());

        Activity addresses = Robolectric.buildActivity(CommonChooseAdressActivity.class,
                new Intent().putExtra("from", "MY_ACCOUNT")).setup().get();
        // settle lets the address book's request finish before its views are read.
        AppStart.settle();
        List<String> texts = new ArrayList<>();
        AppStart.visibleTexts(addresses.getWindow().getDecorView(), texts);
        assertTrue(texts.toString(), texts.contains("Jane Doe"));
        // The address is one multi-line text, so only its start is fixed: the street, a newline,
        // then the postal code and city.
        assertTrue(texts.toString(), texts.stream().anyMatch(t -> t.startsWith("12 Harbor Street\n97201 Portland")));
    }

    @Test
    public void signUpRefusesATakenEmailAndLogsTheNewCustomerIn() throws Exception {
        AppStart.launch();
        // Login is opened as from the account tab. Its sign-up button starts the sign-up screen
        // for a result, and that exact intent is replayed to build CommonSignUpActivity.
        CommonLoginActivity login = Robolectric.buildActivity(CommonLoginActivity.class,
                new Intent().putExtra("from", "MY_ACCOUNT")).setup().get();
        login.signUpButton.performClick();
        Intent signUpIntent = org.robolectric.Shadows.shadowOf(login).getNextStartedActivityForResult().intent;
        CommonSignUpActivity signUp = Robolectric.buildActivity(CommonSignUpActivity.class, signUpIntent).setup().get();
        signUp.firstNameInput.setText("Mia");
        signUp.lastNameInput.setText("Berg");
        // The form is first sent with the sample customer's email, which the server refuses, and
        // the refusal shows in an alert.
        signUp.emailInput.setText("jane.doe@example.com");
        signUp.passwordInput.setText("summer-linen");
        signUp.signUpButton.performClick();
        AppStart.settle();
        assertNotNull(AppStart.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Email has already been taken"));

        // The same form sent with a new email succeeds, and the sign-up screen finishes with a
        // result intent.
        signUp.emailInput.setText("mia.berg@example.com");
        signUp.signUpButton.performClick();
        AppStart.settle();
        assertTrue(signUp.isFinishing());
        // Robolectric does not pass results between activities by itself, so the sign-up result is
        // handed to login here. Login then logs the new customer in and finishes.
        org.robolectric.Shadows.shadowOf(login).receiveResult(signUpIntent, Activity.RESULT_OK,
                org.robolectric.Shadows.shadowOf(signUp).getResultIntent());
        AppStart.settle();

        assertEquals("mia.berg@example.com", OrderReviewPrefs.getCustomer(Realm.getDefaultInstance()).getEmail());
        assertTrue(login.isFinishing());
        CommonProfileFragment profile = profile();
        // startsWith is used because the name text may carry more after the name.
        assertTrue(profile.nameText.getText().toString().startsWith("Mia Berg"));
    }

    @Test
    public void forgotPasswordSendsTheRequestAndReportsIt() throws Exception {
        AppStart.launch();
        CommonLoginActivity login = Robolectric.buildActivity(CommonLoginActivity.class).setup().get();
        // The forgot-password link starts its screen as a plain activity, not for a result, hence
        // getNextStartedActivity.
        login.findViewById(R.id.forgotPasswordTv).performClick();
        Intent next = org.robolectric.Shadows.shadowOf(login).getNextStartedActivity();
        CommonForgotPasswordActivity forgot = Robolectric.buildActivity(CommonForgotPasswordActivity.class, next).setup().get();
        forgot.emailInput.setText("jane.doe@example.com");
        forgot.findViewById(R.id.continueBtn).performClick();
        AppStart.settle();

        android.view.View alert = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertNotNull(AppStart.withText(alert, forgot.getString(R.string.forgot_password_sent)));
        // Tapping OK on the sent alert must also close the forgot-password screen.
        AppStart.withText(alert, "OK").performClick();
        assertTrue(forgot.isFinishing());
    }

    @Test
    public void logOutGivesTheGuestProfileBack() throws Exception {
        AppStart.launch();
        AppStart.logInSampleCustomer();
        CommonProfileFragment profile = profile();

        profile.logoutRow.performClick();
        // the title says LOG OUT too: the confirm button is the dialog's last view with that text
        List<android.view.View> matches = new ArrayList<>();
        // The button shows the logout title upper-cased, so the search text is built the same way.
        String logOut = profile.getString(R.string.alert_title_logout).toUpperCase();
        collect(ShadowDialog.getLatestDialog().getWindow().getDecorView(), logOut, matches);
        matches.get(matches.size() - 1).performClick();
        AppStart.settle();

        // Logout clears the stored customer and the checkout, and the profile shows the login row
        // in place of the logout row.
        assertNull(OrderReviewPrefs.getCustomer(Realm.getDefaultInstance()));
        assertNull(BelritoApplication.instance.checkout);
        assertEquals(android.view.View.VISIBLE, profile.loginRow.getVisibility());
        assertEquals(android.view.View.GONE, profile.logoutRow.getVisibility());
    }

    /**
     * Walks the tree depth first, parents before children. A view is kept only when withText
     * returns the view itself, so the last entry is the last match in that walk order.
     */
    private static void collect(android.view.View view, String text, List<android.view.View> matches) {
        if (AppStart.withText(view, text) == view) {
            matches.add(view);
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                collect(((android.view.ViewGroup) view).getChildAt(i), text, matches);
            }
        }
    }

    /** The account tab's profile on the main screen. */
    private static CommonProfileFragment profile() throws InterruptedException {
        Theme5MainActivity main = Robolectric.buildActivity(Theme5MainActivity.class).setup().visible().get();
        // Opens the account menu screen. After settle, its fragment sits in R.id.container.
        main.showMenuScreen("MY_ACCOUNT", "m7", "My account", null, null);
        AppStart.settle();
        return (CommonProfileFragment) main.getSupportFragmentManager().findFragmentById(R.id.container);
    }
}
