/*
 * Runnable with three jobs chosen by mode. Mode 0 shows a no-internet alert whose retry runs
 * ShippingRetryRunnable mode 3. Mode 1 re-enables the shipping screen's continue button and hides
 * the checkout progress layout. Any other mode calls b(false) on the target.
 */
package app.callbacks;

import android.view.View;
import com.belrito.base.activity.CommonCheckoutActivity;
import com.belrito.base.fragment.BaseFragment;
import com.belrito.base.fragment.CommonShippingFragment;

import app.ui.DialogHelper;
import t6.ShippingRetryRunnable;

public final class ShippingRunnable implements Runnable {
    public final Object target;
    public final int mode;

    /**
     * mode decides how target is cast, so a target that does not match the mode throws
     * ClassCastException.
     */
    public ShippingRunnable(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                BaseFragment commonShippingFragment = (CommonShippingFragment) this.target;
                new DialogHelper(commonShippingFragment.getSafeContext()).showNoInternetAlert(new ShippingRetryRunnable(commonShippingFragment, 3), true, null);
                return;
            case 1:
                CommonShippingFragment commonShippingFragment2 = (CommonShippingFragment) this.target;
                // Mode 1 needs the fragment's activity to be a CommonCheckoutActivity; any other
                // activity makes the cast throw.
                commonShippingFragment2.continueButton.setEnabled(true);
                ((CommonCheckoutActivity) commonShippingFragment2.getActivity()).progressLayout.setVisibility(View.GONE);
                return;
            default:
                com.google.firebase.installations.a_2 installations = (com.google.firebase.installations.a_2) this.target;
                installations.b(false);
        }
    }
}
