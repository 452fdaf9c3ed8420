/*
 * Holds two values that each callback method casts to its own types, so an instance works only
 * through the interface it was built for, and any other method throws ClassCastException. onResult
 * reads an address-choosing activity and a next-step string, then either proceeds, refreshes the
 * checkout first, or reports failure. onDone reads a product-detail activity and a BoolCallback
 * and posts BasketCheckoutTask to that activity's UI thread, and invoke passes an
 * AnalyticsListener.a_2 and an Exception to the listener.
 */
package app.callbacks2;

import app.checkout.ResultCallback;
import app.checkout.CheckoutRequests;
import app.handlers.AddressResultCallback;
import app.handlers.BasketCheckoutTask;
import app.ui.BoolCallback;
import app.util.ListenerRegistry;
import app.work.WorkTask;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.belrito.BelritoApplication;
import com.belrito.base.activity.CommonChooseAdressActivity;
import com.belrito.base.activity.CustomizeProductDetailActivity;

import java.util.Objects;

public final class AddressCallback implements ListenerRegistry.Event, ResultCallback, BoolCallback {
    public final Object first;
    public final Object second;

    public AddressCallback(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public void onResult(boolean success, Object[] results) {
        CommonChooseAdressActivity commonChooseAdressActivity = (CommonChooseAdressActivity) this.first;
        String nextStep = (String) this.second;
        Objects.requireNonNull(commonChooseAdressActivity);
        if (success) {
            // The first result is stored as the application checkout's address before choosing
            // whether to refresh, so both branches run after the store.
            BelritoApplication.instance.checkout.setAddress((ca.o_2.f6_2) results[0]);
            if (!commonChooseAdressActivity.shouldRefreshCheckout()) {
                commonChooseAdressActivity.proceed(nextStep);
            } else {
                // The query is built before the fetch starts, and AddressResultCallback gets the
                // same activity and next step, so the step survives the refresh.
                CheckoutRequests.buildCheckoutQuery();
                CheckoutRequests.fetchWithRetry(commonChooseAdressActivity, new AddressResultCallback(commonChooseAdressActivity, nextStep));
            }
        } else {
            // On failure the results go to WorkTask with id 3 on the UI thread instead of
            // proceeding.
            commonChooseAdressActivity.runOnUiThread(new WorkTask(commonChooseAdressActivity, results, 3));
        }
    }

    @Override
    public void onDone(boolean success) {
        CustomizeProductDetailActivity customizeProductDetailActivity = (CustomizeProductDetailActivity) this.first;
        BoolCallback boolCallback = (BoolCallback) this.second;
        Objects.requireNonNull(customizeProductDetailActivity);
        customizeProductDetailActivity.runOnUiThread(new BasketCheckoutTask(customizeProductDetailActivity, success, boolCallback, 1));
    }

    @Override
    public void invoke(Object listener) {
        AnalyticsListener.a_2 eventTime = (AnalyticsListener.a_2) this.first;
        Exception exc = (Exception) this.second;
        ((AnalyticsListener) listener).O(eventTime, exc);
    }
}
