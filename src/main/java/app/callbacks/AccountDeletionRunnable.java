/*
 * Shows the outcome of an account-deletion request on the profile screen. On success it clears the
 * user session and shows a success alert that is given PostEventRunnable.INSTANCE, which posts an
 * AccountDeletedEvent. On failure it shows a generic warning alert.
 */
package app.callbacks;

import com.belrito.base.fragment.CommonProfileFragment;

import app.res.AppStringIds;
import app.ui.AppNavigationUtils;
import app.ui.DialogHelper;

public final class AccountDeletionRunnable implements Runnable {
    public final CommonProfileFragment fragment;
    public final boolean success;

    public AccountDeletionRunnable(CommonProfileFragment fragment, boolean success) {
        this.fragment = fragment;
        this.success = success;
    }

    @Override
    public final void run() {
        CommonProfileFragment fragment = this.fragment;
        boolean success = this.success;
        if (success) {
            // The session is cleared before the alert appears, so it is already gone whatever the
            // user then does with the dialog.
            AppNavigationUtils.clearUserSession();
            new DialogHelper(fragment.getSafeContext()).showSuccessAlert(fragment.getString(AppStringIds.account_deletion_alert_message_success), null, PostEventRunnable.INSTANCE);
            return;
        }
        // The failure alert always uses the generic error text and passes no follow-up action.
        new DialogHelper(fragment.getSafeContext()).showErrorAlert(fragment.getString(AppStringIds.alert_title_warning), fragment.getString(AppStringIds.ann_error_has_occured), null, null, false);
    }
}
