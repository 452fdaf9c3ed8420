/*
 * Runnable with two jobs chosen by mode. Mode 0 shows a warning alert on the shipping screen,
 * taking its message from the first payload entry. Any other mode stores a list of shipping rates
 * and then reports success with that list to a ResultCallback.
 */
package app.callbacks;

import com.belrito.base.fragment.CommonShippingFragment;

import java.util.List;

import app.actions.DialogAction;
import app.ui.DialogHelper;
import app.ui.OrderReviewPrefs;
import app.checkout.ResultCallback;
import app.res.AppDrawableIds;
import app.res.AppStringIds;

public final class ErrorDialogRunnable implements Runnable {
    public final Object fragment;
    public final Object payload;
    public final int mode;

    public ErrorDialogRunnable(Object fragment, Object payload, int mode) {
        this.mode = mode;
        this.fragment = fragment;
        this.payload = payload;
    }

    @Override
    public void run() {
        switch (this.mode) {
            case 0:
                CommonShippingFragment commonShippingFragment = (CommonShippingFragment) this.fragment;
                Object[] results = (Object[]) this.payload;
                // A null or empty payload falls back to the generic error text; otherwise element
                // 0 must be a String. The OK button runs DialogAction mode 1 on the same fragment.
                new DialogHelper(commonShippingFragment.getSafeContext()).showAlert(AppDrawableIds.warning_icon, commonShippingFragment.getString(AppStringIds.alert_title_warning).toUpperCase(), (results == null || results.length <= 0) ? commonShippingFragment.getString(AppStringIds.ann_error_has_occured) : (String) results[0], commonShippingFragment.getString(AppStringIds.button_title_ok).toUpperCase(), new DialogAction(commonShippingFragment, 1), false);
                return;
            default:
                List shippingRates = (List) this.fragment;
                ResultCallback resultCallback = (ResultCallback) this.payload;
                // The rates are saved before the callback runs, so a callback that reads the
                // stored items already sees them.
                OrderReviewPrefs.saveItems(shippingRates);
                resultCallback.onResult(true, shippingRates);
                return;
        }
    }
}
