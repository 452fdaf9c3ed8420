/*
 * Reports through the callback whether the checkout returned by an isCheckoutComplete query is
 * finished. True needs a ca.b_2.b_3 result with flag a false, non-null data, a non-null q() and a
 * non-empty orderStatusUrl. The error log is written only for a non-b_3 result or a set flag;
 * missing data, a missing checkout or an empty URL report false without logging.
 */
package app.checkout;

import android.text.TextUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class CheckoutCompleteHandler implements Function1 {
    public final ca.o_2.fa_2 query;
    public final ResultCallback callback;

    public CheckoutCompleteHandler(ca.o_2.fa_2 query, ResultCallback responseCallback) {
        this.query = query;
        this.callback = responseCallback;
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
                ShopifyErrorLogger.logError(query, result, "Shopify", "isCheckoutComplete", null);
                callback.onResult(false);
            } else {
                fa.a_2 data = response.b;
                if (data != null && ((ca.o_2.ea_2) data).q() != null) {
                    // The checkout comes from success.a.b, the same object as data, and
                    // orderStatusUrl is cast to String before the emptiness check.
                    fa.a_2 checkout = (ca.o_2.l1_2) ((ca.o_2.ea_2) success.a.b).q();
                    // A checkout with an order status URL has been completed.
                    if (checkout != null && !TextUtils.isEmpty((String) checkout.e("orderStatusUrl"))) {
                        callback.onResult(true);
                    } else {
                        callback.onResult(false);
                    }
                } else {
                    callback.onResult(false);
                }
            }
        } else {
            ShopifyErrorLogger.logError(query, result, "Shopify", "isCheckoutComplete", null);
            callback.onResult(false);
        }
        return Unit.INSTANCE;
    }
}
