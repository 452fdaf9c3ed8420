package app.callbacks;

import android.text.TextUtils;

import com.belrito.BelritoApplication;
import com.belrito.base.activity.CommonCheckoutActivity;
import com.belrito.base.fragment.CommonShippingFragment;

import org.greenrobot.eventbus.EventBus;
import app.handlers.UiHelper;
import app.models.CustomerInfo;
import app.ui.AnalyticsEvents;
import app.ui.AppNavigationUtils;

/**
 * Handles an address created during checkout. It tracks both events, stores args[0] as the
 * shipping address, then either goes back or continues checkout.
 */
public final class ShippingCheckoutRunnable implements Runnable {
    public final CommonShippingFragment fragment;
    public final boolean loggedIn;
    public final CustomerInfo request;
    public final Object[] args;

    public ShippingCheckoutRunnable(CommonShippingFragment fragment, boolean loggedIn, CustomerInfo request, Object[] args) {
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
            String custId = "";
            // A missing customer id is tracked as "".
            if (!TextUtils.isEmpty(request.getCustomerId())) {
                custId = String.valueOf(AppNavigationUtils.formatId(new fa.e_2(request.getCustomerId())));
            }
            AnalyticsEvents.getInstance().trackAddressCreatedAtCheckout(custId);
            AnalyticsEvents.getInstance().trackAddressCreated((ca.o_2.f6_2) args[0]);
            fragment.checkoutActivity.returnScreen = "MY_ACCOUNT";
            // Checkout can continue without leaving only when no shipping address was set before.
            // An existing address always means going back.
            if (BelritoApplication.instance.shippingAddress == null) {
                // The host activity must be a CommonCheckoutActivity. Its finishOnSave chooses
                // between going back and submitting the "shipping" request.
                if (((CommonCheckoutActivity) fragment.getActivity()).finishOnSave) {
                    BelritoApplication.instance.shippingAddress = (ca.o_2.f6_2) args[0];
                    fragment.checkoutActivity.onBackPressed();
                } else {
                    // On every branch the address is stored before going back or submitting.
                    BelritoApplication.instance.shippingAddress = (ca.o_2.f6_2) args[0];
                    UiHelper.submitRequest("shipping", EventBus.getDefault());
                }
            } else {
                BelritoApplication.instance.shippingAddress = (ca.o_2.f6_2) args[0];
                fragment.checkoutActivity.onBackPressed();
            }
        } else {
            if (fragment.getActivity() != null) {
                // The error dialog is shown only while the fragment is attached.
                fragment.getActivity().runOnUiThread(new ErrorDialogRunnable(fragment, args, 0));
            }
        }
    }
}
