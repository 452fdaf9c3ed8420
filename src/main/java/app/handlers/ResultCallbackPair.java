package app.handlers;

import app.callbacks.ShippingAccountClearer;
import app.checkout.ResultCallback;
import app.models.CustomerInfo;
import app.ui.BoolCallback;

import com.belrito.base.activity.CommonBasketActivity;
import com.belrito.base.fragment.CommonShippingFragment;

/**
 * A BoolCallback + ResultCallback implementation pair.
 * As a ResultCallback it carries a shipping fragment and its shipping data;
 * as a BoolCallback it carries a basket activity and a result array.
 */
public final class ResultCallbackPair implements BoolCallback, ResultCallback {
     /**
      * The meaning of first and second depends on which callback fires; both methods cast, so
      * construction must match the interface it is used as.
      */
     public final Object first;
     public final Object second;public ResultCallbackPair(Object first,Object second) {
           this.first=first;
           this.second=second;}
@Override
    public void onResult(boolean success, Object[] results) {
        CommonShippingFragment commonShippingFragment = (CommonShippingFragment) this.first;
        CustomerInfo shippingData = (CustomerInfo) this.second;
        commonShippingFragment.getActivity().runOnUiThread(new ShippingAccountClearer(commonShippingFragment, success, shippingData, results));
    }
@Override
    public void onDone(boolean success) {
        CommonBasketActivity commonBasketActivity = (CommonBasketActivity) this.first;
        Object[] results = (Object[]) this.second;
        // The result and array go to CheckoutRecreateRunnable on the UI thread.
        commonBasketActivity.runOnUiThread(new CheckoutRecreateRunnable(commonBasketActivity, success, results));
    }
}
