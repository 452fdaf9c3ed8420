/*
 * Turns a getCheckoutById response into a true or false outcome for the caller. Only a ca.b_2.b_3
 * result whose response flag a is false and whose data has a non-null q() counts as usable; the
 * three failure branches are identical.
 */
package app.checkout;

import com.belrito.BelritoApplication;

import app.ui.AppNavigationUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Handles the getCheckoutById result. A usable checkout is stored on BelritoApplication and
 * reported as true. Every other path logs, calls handleCheckoutFailure and reports false.
 */
public final class CheckoutByIdHandler implements Function1 {
    public final ca.o_2.fa_2 query;
    public final ResultCallback callback;

    public CheckoutByIdHandler(ca.o_2.fa_2 query, ResultCallback callback) {
        this.query = query;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object obj) {
        ca.o_2.fa_2 query = this.query;
        ResultCallback callback = this.callback;
        ca.b_2 result = (ca.b_2) obj;
        if (result instanceof ca.b_2.b_3) {
            ca.b_2.b_3 success = (ca.b_2.b_3) result;
            ca.g_2 response = success.a;
            if (response.a) {
                ShopifyErrorLogger.logError(query, result, "Shopify", "getCheckoutById", null);
                AppNavigationUtils.handleCheckoutFailure();
                callback.onResult(false);
            } else {
                fa.a_2 data = response.b;
                if (data != null && ((ca.o_2.ea_2) data).q() != null) {
                    // q() is read again through success.a.b, which is the same object as data, and
                    // is cast to ca.o_2.l1_2.
                    ca.o_2.l1_2 checkout = (ca.o_2.l1_2) ((ca.o_2.ea_2) success.a.b).q();
                    // The checkout is stored before the callback runs, so code reacting to true
                    // can read it from BelritoApplication.
                    BelritoApplication.instance.setCheckout(checkout);
                    callback.onResult(true);
                } else {
                    ShopifyErrorLogger.logError(query, result, "Shopify", "getCheckoutById", null);
                    AppNavigationUtils.handleCheckoutFailure();
                    callback.onResult(false);
                }
            }
        } else {
            ShopifyErrorLogger.logError(query, result, "Shopify", "getCheckoutById", null);
            AppNavigationUtils.handleCheckoutFailure();
            callback.onResult(false);
        }
        // The outcome travels only through the callback; Unit just satisfies Function1.
        return Unit.INSTANCE;
    }
}
