/*
 * Shows a warning alert for a shipping fragment, with the warning icon and an upper-cased title.
 * The message is args[0] when args is non-empty, and the generic error text otherwise.
 */
package app.callbacks;

import com.belrito.base.fragment.CommonShippingFragment;

import app.res.AppDrawableIds;
import app.res.AppStringIds;
import app.ui.DialogHelper;

public final class WarningDialogRunnable implements Runnable {
    public final CommonShippingFragment fragment;
    public final Object[] args;

    public WarningDialogRunnable(CommonShippingFragment fragment, Object[] args) {
        this.fragment = fragment;
        this.args = args;
    }

    @Override
    public final void run() {
        CommonShippingFragment fragment = this.fragment;
        Object[] args = this.args;
        // The context comes from getFragmentContext rather than getContext, unlike
        // ErrorDialogRunnable2. The upper-cased OK button runs d_2 built with 6, and false is
        // passed as the last argument. A non-empty args must hold a String first, or the cast
        // throws.
        new DialogHelper(fragment.getFragmentContext()).showAlert(
                AppDrawableIds.warning_icon,
                fragment.getString(AppStringIds.alert_title_warning).toUpperCase(),
                (args != null && args.length > 0) ? (String) args[0] : fragment.getString(AppStringIds.ann_error_has_occured),
                fragment.getString(AppStringIds.button_title_ok).toUpperCase(),
                new com.appsflyer.internal.d_2(fragment, 6),
                false
        );
    }
}
