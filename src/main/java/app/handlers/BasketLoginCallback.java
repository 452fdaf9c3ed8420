/*
 * After a login result, the basket either re-applies a code the application has stored or
 * refreshes its prices and reloads.
 */
package app.handlers;

import com.belrito.BelritoApplication;
import com.belrito.base.activity.CommonBasketActivity;

import app.checkout.ResultCallback;

import java.util.Objects;
import java.util.Set;

public final class BasketLoginCallback implements ResultCallback {
    public final CommonBasketActivity activity;

    public BasketLoginCallback(CommonBasketActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(boolean success, Object[] results) {
        CommonBasketActivity activity = this.activity;
        Objects.requireNonNull(activity);
        BelritoApplication app;

        // When stored codes exist, only the first element the set's stream yields is applied,
        // passing true. The set's iteration order decides which code that is.
        if ( !BelritoApplication.instance.isStoredCodesEmpty()) {
            app = BelritoApplication.instance;
            Set codes = app.getStoredCodes();
            String code;
            if (codes != null) {
                code = (String) codes.stream().findFirst().get();
                activity.applyCode(code, true);
            }
        } else {
            // With no stored codes, prices are updated before the basket reloads.
            activity.updatePrices();
            activity = (CommonBasketActivity) this.activity;
            activity.loadBasket();
        }

    }
}
