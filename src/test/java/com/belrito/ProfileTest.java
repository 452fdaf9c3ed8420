/*
 * Signs in the sample customer, opens the account screen through the main activity's menu, and
 * takes the delete-account row through a confirm dialog and then a success dialog. The deletion is
 * checked through the stored customer being gone from Realm and the login row showing again.
 */
package com.belrito;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Dialog;
import android.view.View;

import com.belrito.base.fragment.CommonProfileFragment;
import com.belrito.theme5.activity.Theme5MainActivity;

import app.ui.OrderReviewPrefs;
import io.realm.Realm;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Delete account on the profile: confirmed, the backend (signed in by the app at its start) deletes it, the success alert shows. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    @Test
    public void deleteAccountIsConfirmedAndDoneByTheBackend() throws Exception {
        AppStart.launch();
        AppStart.logInSampleCustomer();
        Theme5MainActivity main = Robolectric.buildActivity(Theme5MainActivity.class).setup().visible().get();
        // The MY_ACCOUNT menu key puts the profile fragment into R.id.container, where it is
        // looked up after settling.
        main.showMenuScreen("MY_ACCOUNT", "m7", "My account", null, null);
        AppStart.settle();
        CommonProfileFragment profile = (CommonProfileFragment) main.getSupportFragmentManager().findFragmentById(R.id.container);

        profile.deleteAccountRow.performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        // Each dialog is recognised by its message, resolved from string resources, and closed
        // through the view whose text is OK.
        assertNotNull(AppStart.withText(confirm.getWindow().getDecorView(), main.getString(R.string.chat_alert_message_warning_account_deletion)));
        AppStart.withText(confirm.getWindow().getDecorView(), "OK").performClick();
        AppStart.settle();

        // Once settled after the confirmation, Realm holds no customer, and a newer dialog carries
        // the success message.
        assertNull(OrderReviewPrefs.getCustomer(Realm.getDefaultInstance()));
        Dialog success = ShadowDialog.getLatestDialog();
        assertNotNull(AppStart.withText(success.getWindow().getDecorView(), main.getString(R.string.account_deletion_alert_message_success)));
        AppStart.withText(success.getWindow().getDecorView(), "OK").performClick();
        AppStart.settle();
        // After the success alert is closed, the profile shows its login row again.
        assertEquals(View.VISIBLE, profile.loginRow.getVisibility());
    }
}
