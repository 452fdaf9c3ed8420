package app.callbacks;

import com.belrito.base.fragment.CommonShippingFragment;

import app.checkout.ResultCallback;
import app.models.CustomerInfo;

/**
 * Passes every result, with the original input, payload and customer, to ShippingPaymentRunnable
 * on the UI thread. A result arriving after the fragment has left its activity is dropped.
 */
public final class ShippingLoadCallback implements ResultCallback {
    public final CommonShippingFragment fragment;
    public final ca.o_2.i6_2 status;
    public final String payload;
    public final CustomerInfo item;

    public ShippingLoadCallback(CommonShippingFragment fragment, ca.o_2.i6_2 status, String payload, CustomerInfo item) {
        this.fragment = fragment;
        this.status = status;
        this.payload = payload;
        this.item = item;
    }

    @Override
    public final void onResult(boolean success, Object[] results) {
        CommonShippingFragment fragment = this.fragment;
        ca.o_2.i6_2 status = this.status;
        String payload = this.payload;
        CustomerInfo item = this.item;
        if (fragment.getActivity() == null) {
            return;
        }
        fragment.getActivity().runOnUiThread(new ShippingPaymentRunnable(fragment, success, status, payload, item, results));
    }
}
