/*
 * Takes a checkout result, which may arrive off the UI thread, and hands the success flag and
 * results unchanged to a BasketCheckoutTask. That task runs on the activity's UI thread with
 * selector 0.
 */
package app.handlers;

import com.belrito.base.activity.CommonBasketActivity;

import app.checkout.ResultCallback;

import java.util.Objects;

public final class BasketCallbackPoster implements ResultCallback {
    public final CommonBasketActivity activity;

    public BasketCallbackPoster(CommonBasketActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(boolean success, Object[] results) {
        CommonBasketActivity act = this.activity;
        Objects.requireNonNull(act);
        // requireNonNull fails fast with a NullPointerException before anything is posted if no
        // activity was supplied.
        act.runOnUiThread(new BasketCheckoutTask(act, success, results, 0));
    }
}
