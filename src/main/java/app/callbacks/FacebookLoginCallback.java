/*
 * Result callback for the shipping screen, with two modes. In mode 0, a success rebuilds the
 * checkout query and fetches it with retry when the fragment needs a checkout refresh. Otherwise
 * it sets the checkout address from the result, runs SignUpRunnable mode 1 on the UI thread and
 * posts a "shipping" RefreshEvent. Any other mode skips the address and refresh step and only does
 * the SignUpRunnable and event part. Each mode reports failure through ErrorOrCurrencyRunnable on
 * the UI thread.
 */
package app.callbacks;

import androidx.fragment.app.Fragment;

import com.facebook.login.LoginClient;
import com.belrito.BelritoApplication;
import com.belrito.base.fragment.CommonShippingFragment;

import app.checkout.CheckoutRequests;
import app.checkout.ResultCallback;
import app.events.RefreshEvent;
import app.handlers.SignUpRunnable;

public final class FacebookLoginCallback implements ResultCallback, LoginClient.c {
    public final Object fragment;
    /**
     * 0 for the full address-save handling; any other value for the shorter path.
     */
    public final int mode;

    public FacebookLoginCallback(Fragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public void onResult(boolean success, Object[] data) {
        switch (this.mode) {
            case 0:
                CommonShippingFragment shippingFragment = (CommonShippingFragment) this.fragment;
                if (success) {
                    // When a refresh is needed the result data is not read, and the refetched
                    // checkout is used instead.
                    if (shippingFragment.needsCheckoutRefresh()) {
                        CheckoutRequests.buildCheckoutQuery();
                        CheckoutRequests.fetchWithRetry(shippingFragment.getSafeContext(), new com.appsflyer.internal.a_2(shippingFragment, 4));
                    } else {
                        // This path needs data to be non-null, with element 0 of the address type.
                        BelritoApplication.instance.checkout.setAddress((ca.o_2.f6_2) data[0]);
                        if (shippingFragment.getActivity() != null) {
                            shippingFragment.getActivity().runOnUiThread(new SignUpRunnable(shippingFragment, 1));
                        }
                        org.greenrobot.eventbus.EventBus.getDefault().post(new RefreshEvent("shipping"));
                    }
                } else if (shippingFragment.hostActivity != null) {
                    // Mode 0 passes null instead of the result data and uses hostActivity. Mode 1
                    // forwards data through getActivity().
                    shippingFragment.hostActivity.runOnUiThread(new ErrorOrCurrencyRunnable(shippingFragment, null, 0));
                }
                return;
            default:
                CommonShippingFragment fragment = (CommonShippingFragment) this.fragment;
                if (success) {
                    if (fragment.getActivity() != null) {
                        fragment.getActivity().runOnUiThread(new SignUpRunnable(fragment, 1));
                    }
                    // The refresh event is posted even if the fragment has already left its
                    // activity; only the UI step is skipped.
                    org.greenrobot.eventbus.EventBus.getDefault().post(new RefreshEvent("shipping"));
                } else if (fragment.getActivity() != null) {
                    fragment.getActivity().runOnUiThread(new ErrorOrCurrencyRunnable(fragment, data, 0));
                }
        }
    }
}
