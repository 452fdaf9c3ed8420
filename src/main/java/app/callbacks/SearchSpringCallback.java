package app.callbacks;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.belrito.base.fragment.CommonShippingFragment;

import app.checkout.ResultCallback;
import app.checkout.ShopifyErrorLogger;
import app.models.CustomerInfo;

/**
 * One class serving two roles, where both fields mean different things depending on which
 * interface is called. As ResultCallback they must be a CommonShippingFragment and a
 * CustomerInfo. As ErrorListener they must be a String and a ResultCallback, or the casts throw.
 */
public final class SearchSpringCallback implements ResultCallback, Response.ErrorListener {
    public final Object fragment;
    public final Object callback;

    public SearchSpringCallback(Object fragment, Object callback) {
        this.fragment = fragment;
        this.callback = callback;
    }

    @Override
    public void onResult(boolean success, Object[] results) {
        CommonShippingFragment commonShippingFragment = (CommonShippingFragment) this.fragment;
        CustomerInfo checkoutInfo = (CustomerInfo) this.callback;
        // A result arriving after the fragment has left its activity is dropped.
        if (commonShippingFragment.getActivity() == null) {
            return;
        }
        commonShippingFragment.getActivity().runOnUiThread(new ShippingCheckoutRunnable(commonShippingFragment, success, checkoutInfo, results));
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        String url = (String) this.fragment;
        ResultCallback resultCallback = (ResultCallback) this.callback;
        // The error is logged before the caller is told of the failure.
        ShopifyErrorLogger.logError(url, volleyError, "SearchSpring", "searchSpring", null);
        resultCallback.onResult(false);
    }
}
