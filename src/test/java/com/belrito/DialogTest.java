package com.belrito;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import app.ui.DialogHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** An alert shown the way the screens show it: OK closes it, and its action runs after that. */
@RunWith(RobolectricTestRunner.class)
public class DialogTest {

    @Test
    public void alertOkClosesItAndThenRunsItsAction() throws Exception {
        Activity activity = AppStart.launch();
        boolean[] ran = {false};
        DialogHelper helper = new DialogHelper(activity);
        helper.showWarningAlert("Please fill in all fields", null, () -> ran[0] = true, false);
        assertTrue(helper.alertBuilder.dialog.isShowing());
        assertEquals("OK", helper.alertBuilder.getConfirmButton().getText().toString());

        helper.alertBuilder.getConfirmButton().performClick();
        assertFalse(helper.alertBuilder.dialog.isShowing());
        assertFalse(ran[0]);
        AppStart.settle();
        assertTrue(ran[0]);
    }
}
