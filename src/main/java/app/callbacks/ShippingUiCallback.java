/*
 * Holds the shipping screen's request context until the result arrives. It then runs a
 * ShippingRatesRunnable on the UI thread with that context, the success flag and the results.
 */
package app.callbacks;

import com.belrito.base.fragment.CommonShippingFragment;

import app.checkout.ResultCallback;
import app.models.CustomerInfo;

public final class ShippingUiCallback implements ResultCallback {
    public final CommonShippingFragment fragment;
    public final String query;
    public final ca.o_2.i6_2 result;
    public final String label;
    public final CustomerInfo callback;

    public ShippingUiCallback(CommonShippingFragment fragment, String query, ca.o_2.i6_2 result, String label, CustomerInfo checkoutInfo) {
        this.fragment = fragment;
        this.query = query;
        this.result = result;
        this.label = label;
        this.callback = checkoutInfo;
    }

    @Override
    public final void onResult(boolean success, Object[] results) {
        CommonShippingFragment fragment = this.fragment;
        String message = this.query;
        ca.o_2.i6_2 addressInput = this.result;
        String key = this.label;
        CustomerInfo checkoutInfo = this.callback;
        // A result arriving after the fragment has left its activity (the user left the
        // screen) is dropped.
        if (fragment.getActivity() == null) {
            return;
        }
        // The fields are passed under other roles: query goes in as the message, result as the
        // address input and label as the key.
        fragment.getActivity().runOnUiThread(new ShippingRatesRunnable(fragment, message, success, addressInput, key, checkoutInfo, results));
    }
}
