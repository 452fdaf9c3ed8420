/*
 * Carries one of two jobs, fixed by the constructor used. The first handles the result of creating
 * a customer address at checkout. It records analytics, clears the chosen shipping method, and
 * either stores the address as the shipping address or sends it to the checkout, showing errors on
 * the UI thread. The second saves a list through OrderReviewPrefs on success and otherwise reports
 * false to its BoolCallback.
 */
package app.callbacks;

import android.text.TextUtils;

import com.belrito.BelritoApplication;
import com.belrito.base.fragment.CommonShippingFragment;

import java.util.HashMap;
import java.util.List;

import app.checkout.CheckoutRequests;
import app.checkout.HashMapCallback;
import app.events.CheckoutStepEvent;
import app.models.CustomerInfo;
import app.runnables.ShippingErrorRunnable;
import app.ui.AnalyticsEvents;
import app.ui.AppNavigationUtils;
import app.ui.BoolCallback;
import app.ui.OrderReviewPrefs;
import app.work.ShippingCallback;

public final class ShippingOrSearchRunnable implements Runnable {

    /**
     * The Object fields change meaning with kind. For kind 0 they hold the fragment, the customer
     * info and the results array; for kind 1 they hold the list, the params map and the
     * BoolCallback.
     */
    public final Object fragment;
    public final boolean flag;
    public final Object data;
    public final Object callback;
    public final int kind;

    public ShippingOrSearchRunnable(CommonShippingFragment fragment, boolean flag, CustomerInfo status, Object[] results) {
        kind = 0;
        this.fragment = fragment;
        this.flag = flag;
        this.data = status;
        this.callback = results;
    }

    public ShippingOrSearchRunnable(boolean flag, List items, HashMap params, BoolCallback doneCallback) {
        kind = 1;
        this.flag = flag;
        this.fragment = items;
        this.data = params;
        this.callback = doneCallback;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                CommonShippingFragment fragment = (CommonShippingFragment) this.fragment;
                boolean flag = this.flag;
                CustomerInfo status = (CustomerInfo) this.data;
                Object[] results = (Object[]) this.callback;
                // A true flag means the address was created, and results[0] must then be a
                // GraphQlMutations.Address.
                if (flag) {
                    String string = "";
                    if (!TextUtils.isEmpty(status.getAddressId()))
                        string = String.valueOf(AppNavigationUtils.extractNumericId(new fa.e_2(status.getAddressId())));
                    AnalyticsEvents.getInstance().trackAddressCreatedAtCheckout(string);
                    AnalyticsEvents.getInstance().trackAddressCreated((ca.o_2.f6_2)results[0]);
                    // Cleared before either path below, so no method chosen for an earlier address
                    // remains.
                    fragment.shippingInfo.selectedMethod = "";
                    BelritoApplication application = BelritoApplication.instance;
                    // The first address becomes the app's shipping address and moves the flow to
                    // the shipping step. When one already exists, the checkout address is updated
                    // instead, and ShippingCallback takes over with the same results.
                    if (application.shippingAddress == null) {
                        application.shippingAddress = (ca.o_2.f6_2)results[0];
                        org.greenrobot.eventbus.EventBus.getDefault().post(new CheckoutStepEvent("shipping"));
                    } else {
                        CheckoutRequests.updateShippingAddress((ca.o_2.f6_2) results[0], new ShippingCallback(fragment, results));
                        return;
                    }
                } else if (fragment.getActivity() != null) {
                    // Failure is shown through ShippingErrorRunnable with kind 5, and only while
                    // the fragment is attached.
                    fragment.getActivity().runOnUiThread(new ShippingErrorRunnable(fragment, results, 5));
                }
                break;
            }
            default: {
                boolean flag = this.flag;
                List items = (List) this.fragment;
                HashMap params = (HashMap) this.data;
                BoolCallback doneCallback = (BoolCallback) this.callback;
                if (flag) {
                    io.realm.Realm.getDefaultInstance();
                    // On success the items are saved and HashMapCallback receives params and
                    // doneCallback, so doneCallback is reached through that path rather than here.
                    OrderReviewPrefs.saveItems(items, new HashMapCallback(params, doneCallback));
                    return;
                } else {
                    // On failure the callback hears false at once, on the thread running this.
                    doneCallback.onDone(false);
                    break;
                }
            }
        }
    }
}
