/*
 * Runnable that shows an error alert on one of two screens chosen by actionType: the sign-up
 * activity for type 0, or the shipping fragment for any other type. Both branches take the message
 * from args[0] and fall back to the generic error string when args is null or empty.
 */
package app.handlers;

import com.belrito.base.activity.CommonSignUpActivity;
import com.belrito.base.fragment.CommonShippingFragment;

import app.actions.DialogAction;
import app.res.AppDrawableIds;
import app.res.AppStringIds;
import app.ui.DialogHelper;

public final class ErrorDialogTask implements Runnable {
    public final int actionType;
    public final Object target;
    public final Object[] args;

    public ErrorDialogTask(Object target, Object[] args, int actionType) {
        this.actionType = actionType;
        this.target = target;
        this.args = args;
    }

    @Override
    public final void run() {
        switch (this.actionType) {
            case 0:
                CommonSignUpActivity commonSignUpActivity = (CommonSignUpActivity) this.target;
                Object[] messages = this.args;
                String message = (messages == null || messages.length <= 0) ? commonSignUpActivity.getString(AppStringIds.ann_error_has_occured) : (String) messages[0];
                // The progress layout is hidden and the sign-up button re-enabled before the
                // alert, so the form is usable again once the alert closes.
                commonSignUpActivity.progressLayout.setVisibility(8);
                commonSignUpActivity.signUpButton.setEnabled(true);
                // A first entry that is present but null gets the login error string instead of
                // the generic one, so {null} shows the login message.
                if (message == null) {
                    message = commonSignUpActivity.getString(AppStringIds.login_alert_message_error);
                }
                new DialogHelper(commonSignUpActivity).showWarningAlert(message, commonSignUpActivity.getString(AppStringIds.button_title_ok).toUpperCase(), null, false);
                return;
            default:
                CommonShippingFragment commonShippingFragment = (CommonShippingFragment) this.target;
                Object[] errorMessages = this.args;
                // The alert's action is a DialogAction bound to the fragment with code 1.
                new DialogHelper(commonShippingFragment.getBaseActivity()).showAlert(AppDrawableIds.warning_icon, commonShippingFragment.getString(AppStringIds.alert_title_warning).toUpperCase(), (errorMessages == null || errorMessages.length <= 0) ? commonShippingFragment.getString(AppStringIds.ann_error_has_occured) : (String) errorMessages[0], commonShippingFragment.getString(AppStringIds.button_title_ok).toUpperCase(), new DialogAction(commonShippingFragment, 1), false);
                return;
        }
    }
}
