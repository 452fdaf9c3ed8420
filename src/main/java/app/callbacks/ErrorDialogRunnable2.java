/*
 * Shows a warning alert for a failed shipping call, using the first argument as the message when
 * one is present.
 */
package app.callbacks;

import com.belrito.base.fragment.CommonShippingFragment;

import app.res.AppStringIds;
import app.ui.DialogHelper;

public final class ErrorDialogRunnable2 implements Runnable {
    public final CommonShippingFragment fragment;
    public final Object[] args;

    public ErrorDialogRunnable2(CommonShippingFragment fragment, Object[] args) {
        this.fragment = fragment;
        this.args = args;
    }

    @Override
    public final void run() {
        CommonShippingFragment fragment = this.fragment;
        Object[] args = this.args;
        // When args is null or empty, the generic error string is shown; otherwise args[0] must be
        // a String or the cast throws. The OK label is upper-cased, ShippingRunnable built with 1
        // is the button action, and false is passed as the last argument.
        new DialogHelper(fragment.getContext()).showWarningAlert(
                (args != null && args.length > 0)
                        ? (String) args[0]
                        : fragment.getString(AppStringIds.ann_error_has_occured),
                        fragment.getString(AppStringIds.button_title_ok).toUpperCase(),
                new ShippingRunnable(fragment, 1),
                false
        );
    }
}
