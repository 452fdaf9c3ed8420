/*
 * Handles the result of saving a shipping address. On success it tracks the new address. Inside
 * checkout it then rebuilds the checkout query and fetches it with retry, passing a_2 built with
 * 4. Outside checkout it sets the address on the app checkout, posts d_2 built with 2 to the UI
 * thread and submits a shipping request on EventBus. On failure it posts ErrorOrCurrencyRunnable
 * built with 0 through the checkout activity.
 */
package app.callbacks;

import com.belrito.BelritoApplication;
import com.belrito.base.fragment.CommonShippingFragment;

import app.checkout.CheckoutRequests;
import app.checkout.ResultCallback;
import app.handlers.UiHelper;
import app.ui.AnalyticsEvents;
import org.greenrobot.eventbus.EventBus;

public final class ShippingResultCallback implements ResultCallback {
    public final CommonShippingFragment fragment;

    public ShippingResultCallback(CommonShippingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResult(boolean success, Object[] results) {
        CommonShippingFragment fragment = this.fragment;
        if (success) {
            // results[0] must be the saved address, since it is cast to f6_2 for tracking and
            // reused below.
            AnalyticsEvents.getInstance().trackAddressCreated((ca.o_2.f6_2) results[0]);
            if (fragment.isInCheckout()) {
                CheckoutRequests.buildCheckoutQuery();
                CheckoutRequests.fetchWithRetry(fragment.getFragmentContext(), new com.appsflyer.internal.a_2(fragment, 4));
            } else {
                BelritoApplication.instance.checkout.setShippingAddress((ca.o_2.f6_2) results[0]);
                if (fragment.getActivity() != null) {
                    // The UI update is skipped when the fragment is detached, but the shipping
                    // request below is still submitted.
                    fragment.getActivity().runOnUiThread(new com.google.android.exoplayer2.ui.d_2(fragment, 2));
                }
                UiHelper.submitRequest("shipping", EventBus.getDefault());
            }
        } else if (fragment.checkoutActivity != null) {
            // A failure is dropped when checkoutActivity is null.
            fragment.checkoutActivity.runOnUiThread(new ErrorOrCurrencyRunnable(fragment, results, 0));
        }
    }
}
