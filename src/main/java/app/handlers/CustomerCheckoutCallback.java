package app.handlers;

import com.belrito.BelritoApplication;
import com.belrito.base.activity.CommonBasketActivity;

import app.checkout.ResultCallback;

/**
 * The signed-in customer's tie to the checkout being made has answered: the checkout start goes
 * on (BasketCheckoutRunnable) with the discount codes and the note; a failed tie leaves a guest
 * checkout.
 */
public final class CustomerCheckoutCallback implements ResultCallback {
    public final CommonBasketActivity activity;
    public final boolean refresh;

    public CustomerCheckoutCallback(CommonBasketActivity activity, boolean refresh) {
        this.activity = activity;
        this.refresh = refresh;
    }

    @Override
    public void onResult(boolean success, Object[] results) {
        BelritoApplication.instance.customerLoggedIn = false;
        activity.runOnUiThread(new BasketCheckoutRunnable(activity, true, refresh, results));
    }
}
