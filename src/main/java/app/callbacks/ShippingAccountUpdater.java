/*
 * Finishes an address edit that should return to the account screen. When loggedIn is true, it
 * tracks the edit with the formatted customer id and sets the return screen to MY_ACCOUNT. It then
 * stores args[0] as both the app-wide and the fragment's shipping address, and navigates back.
 * Otherwise it shows the failure through ErrorDialogRunnable2 on the UI thread.
 */
package app.callbacks;

import android.app.Activity;
import android.text.TextUtils;

import com.belrito.BelritoApplication;
import com.belrito.base.fragment.CommonShippingFragment;

import app.models.CustomerInfo;
import app.ui.AnalyticsEvents;
import app.ui.AppNavigationUtils;

public final class ShippingAccountUpdater implements Runnable {
    public final CommonShippingFragment fragment;
    public final boolean loggedIn;
    public final CustomerInfo request;
    public final Object[] args;

    public ShippingAccountUpdater(CommonShippingFragment fragment, boolean loggedIn, CustomerInfo request, Object[] args) {
        this.fragment = fragment;
        this.loggedIn = loggedIn;
        this.request = request;
        this.args = args;
    }

    @Override
    public final void run() {
        CommonShippingFragment fragment = this.fragment;
        boolean loggedIn = this.loggedIn;
        CustomerInfo request = this.request;
        Object[] args = this.args;
        if (loggedIn) {
            // custId stays empty when the request has no customer id, and the analytics event is
            // still sent with it.
            String custId = "";
            if (!TextUtils.isEmpty(request.getCustomerId())) {
                custId = String.valueOf(AppNavigationUtils.formatId(new fa.e_2(request.getCustomerId())));
            }
            AnalyticsEvents.getInstance().trackAddressEdited(custId);
            // This value is the only difference from ShippingAccountClearer's success path, which
            // writes an empty return screen.
            fragment.checkoutActivity.returnScreen = "MY_ACCOUNT";
            BelritoApplication.instance.shippingAddress = (ca.o_2.f6_2) args[0];
            fragment.address = (ca.o_2.f6_2) args[0];
            if (fragment.getActivity() != null) {
                fragment.getActivity().onBackPressed();
            }
        } else {
            if (fragment.getActivity() != null) {
                Activity activity = fragment.getActivity();
                // ErrorDialogRunnable2 shows args[0] as the message when present, or the generic
                // error text otherwise.
                activity.runOnUiThread(new ErrorDialogRunnable2(fragment, args));
            }
        }
    }
}
