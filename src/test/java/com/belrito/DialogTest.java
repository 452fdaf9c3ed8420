/*
 * Tests DialogHelper on a launched activity. A warning alert's OK button dismisses it at once, but
 * its callback runs only after the main looper is settled. The instant cart dialog shows nothing
 * when no AppSettings are stored. The second test deletes the stored settings and writes them back
 * in finally.
 */
package com.belrito;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import app.model.AppSettings;
import app.ui.DialogHelper;
import app.ui.OrderReviewPrefs;
import io.realm.Realm;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** An alert shown the way the screens show it: OK closes it, and its action runs after that. */
@RunWith(RobolectricTestRunner.class)
public class DialogTest {

    @Test
    public void alertOkClosesItAndThenRunsItsAction() throws Exception {
        Activity activity = AppStart.launch();
        // A one-element array, so the lambda can set the flag.
        boolean[] ran = {false};
        DialogHelper helper = new DialogHelper(activity);
        helper.showWarningAlert("Please fill in all fields", null, () -> ran[0] = true, false);
        assertTrue(helper.alertBuilder.dialog.isShowing());
        assertEquals("OK", helper.alertBuilder.getConfirmButton().getText().toString());

        helper.alertBuilder.getConfirmButton().performClick();
        assertFalse(helper.alertBuilder.dialog.isShowing());
        // The action has not run right after the click; it runs only once settle drains the
        // looper.
        assertFalse(ran[0]);
        AppStart.settle();
        assertTrue(ran[0]);
    }

    @Test
    public void instantCartWithoutStoredSettingsShowsNothing() throws Exception {
        Activity activity = AppStart.launch();
        Realm realm = Realm.getDefaultInstance();
        // Kept so the finally block can write it back after the delete.
        AppSettings settings = OrderReviewPrefs.getAppSettings(realm);
        realm.beginTransaction();
        realm.delete(AppSettings.class);
        realm.commitTransaction();
        try {
            new DialogHelper(activity).showInstantCartDialog();
            // A null latest dialog means no dialog was shown at all.
            assertEquals(null, ShadowDialog.getLatestDialog());
        } finally {
            realm.beginTransaction();
            realm.copyToRealmOrUpdate(settings);
            realm.commitTransaction();
        }
    }
}
