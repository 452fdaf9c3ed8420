/*
 * Runnable that finishes one of two asynchronous flows, chosen by actionType. Type 0 hides the
 * basket's progress layout, then continues the checkout when the flag is true, and recreates it
 * with the payload array and logs a warning when the flag is false. Any other type counts down the
 * product-detail screen's pending requests and reports the outcome to a BoolCallback.
 */
package app.handlers;

import com.belrito.BelritoApplication;
import com.belrito.base.activity.CommonBasketActivity;
import com.belrito.base.activity.CustomizeProductDetailActivity;
import com.belrito.base.activity.BelritoBaseActivity;

import java.util.Set;

import app.checkout.CheckoutRequests;
import app.checkout.ShopifyErrorLogger;
import app.ui.BoolCallback;

public final class BasketCheckoutTask implements Runnable {
    public final int actionType;
    public final Object target;
    public final boolean flag;
    public final Object payload;

    /**
     * The activity is stored as an Object and cast in run to the concrete activity type that the
     * chosen branch needs.
     */
    public BasketCheckoutTask(BelritoBaseActivity activity, boolean flag, Object payload, int actionType) {
        this.actionType = actionType;
        this.target = activity;
        this.flag = flag;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (this.actionType) {
            case 0:
                CommonBasketActivity target = (CommonBasketActivity) this.target;
                boolean flag = this.flag;
                Object[] payload = (Object[]) this.payload;
                if (target.progressLayout != null) {
                    target.progressLayout.setVisibility(8);
                }
                if (flag) {
                    if (BelritoApplication.instance.loggedIn) {
                        fa.a_2 cacheStore = BelritoApplication.instance.checkoutNode;
                        // A logged-in customer without a stored e-mail is linked to the checkout first
                        if (cacheStore != null && ((String) cacheStore.e("email")) == null) {
                            CheckoutRequests.associateCustomerWithCheckout(new BasketLoginCallback(target));
                            return;
                        }
                    }
                    // This is checked only after the e-mail case, so a customer who needs
                    // association never reaches the refresh in the same run.
                    if (BelritoApplication.instance.isCheckoutReady()) {
                        target.refreshBasket();
                        target.updateBasketViews();
                        return;
                    }
                    Set checkoutIds = BelritoApplication.instance.getCheckoutIds();
                    if (checkoutIds != null) {
                        target.loadCheckout((String) checkoutIds.stream().findFirst().get(), true);
                        return;
                    }
                    // With no stored ids nothing more happens, and the progress layout stays
                    // hidden.
                    return;
                }
                target.recreateCheckout(new ResultCallbackPair(target, payload));
                ShopifyErrorLogger.logError("", "", "WARNING", "checkout null reCreateCheckout", null);
                return;
            default:
                CustomizeProductDetailActivity customizeProductDetailActivity = (CustomizeProductDetailActivity) this.target;
                boolean succeeded = this.flag;
                BoolCallback boolCallback = (BoolCallback) this.payload;
                if (succeeded) {
                    // Each success decrements the counter, and the callback gets true only when
                    // the counter drops below 1. For example, with 2 pending, the first success
                    // leaves 1 and reports nothing, and the second leaves 0 and reports true.
                    customizeProductDetailActivity.pendingRequests--;
                    if (customizeProductDetailActivity.pendingRequests < 1) {
                        boolCallback.onDone(true);
                        return;
                    }
                    return;
                }
                // A failure reports false at once and leaves the counter unchanged.
                boolCallback.onDone(false);
                return;
        }
    }
}
