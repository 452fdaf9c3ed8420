/*
 * Runs one deferred action picked by the kind code fixed at construction, casting the stored
 * target to the type that code needs. 0 asks a media period's callback to continue loading unless
 * the period is released, 1 reloads addresses, 2 performs back navigation, and any other value
 * refreshes shipping.
 */
package app.events;

import com.belrito.base.activity.CommonChooseAdressActivity;
import com.belrito.base.activity.CommonForgotPasswordActivity;
import com.belrito.base.fragment.CommonShippingFragment;

public final class DispatchRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public DispatchRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        if (kind == 0) {
            LoadingMediaPeriod period = (LoadingMediaPeriod) this.target;
            if (!period.released) {
                MediaPeriodBase.Callback callback = period.callback;
                // Throws NullPointerException here if the callback is null.
                callback.getClass();
                callback.onContinueLoading(period);
            }
        } else if (kind != 1) {
            if (kind != 2) {
                ((CommonShippingFragment) this.target).refreshShipping();
                return;
            }
            ((CommonForgotPasswordActivity) this.target).onBackPressed();
        } else {
            ((CommonChooseAdressActivity) this.target).reloadAddresses();
        }
    }
}
