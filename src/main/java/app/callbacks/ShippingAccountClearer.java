/*
 * Finishes an address edit. When loggedIn is true, it sends an address-edited analytics event with
 * the formatted customer id and clears the checkout activity's return screen. It then stores
 * args[0] as both the app-wide shipping address and the fragment's address, and navigates back.
 * Otherwise it posts a TaskRunnable built with 2 to the UI thread.
 */
package app.callbacks;

import android.text.TextUtils;

import com.belrito.BelritoApplication;
import com.belrito.base.fragment.CommonShippingFragment;

import app.async.TaskRunnable;
import app.models.CustomerInfo;
import app.ui.AnalyticsEvents;
import app.ui.AppNavigationUtils;

public final class ShippingAccountClearer implements Runnable {
    public final CommonShippingFragment fragment;
    public final boolean loggedIn;
    public final CustomerInfo request;
    public final Object[] args;

    public ShippingAccountClearer(CommonShippingFragment fragment, boolean loggedIn, CustomerInfo request, Object[] args) {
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
            // An empty return screen sets this path apart from ShippingAccountUpdater, which
            // writes MY_ACCOUNT.
            fragment.checkoutActivity.returnScreen = "";
            BelritoApplication.instance.shippingAddress = (ca.o_2.f6_2) args[0];
            fragment.address = (ca.o_2.f6_2) args[0];
            // Back navigation happens only while the fragment is attached; the address is stored
            // either way.
            if (fragment.getActivity() != null) {
                fragment.getActivity().onBackPressed();
            }
        } else {
            if (fragment.getActivity() != null) {
                fragment.getActivity().runOnUiThread(new TaskRunnable(fragment, args, 2));
            }
        }
    }
}
