/*
 * Maps the response of the email update mutation to exactly one report. For a ca.b_2.b_3 response
 * there are three outcomes: when a.a is true, the a field of the first a.c entry is reported; when
 * "checkoutUserErrors" is non-empty, the first error's n() is reported; otherwise the checkout id
 * is stored on BelritoApplication.instance and true is reported. Any other response type is cast
 * to ca.b_2.a_2, and its exception message is reported.
 */
package app.checkout;

import com.belrito.BelritoApplication;


import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;


// Stores the updated checkout after a successful email update, or logs the error and
// reports the failure reason to the ResultCallback.
public final class CheckoutEmailUpdateHandler implements Function1 {
    public final ca.o_2.v7_2 checkout;
    public final ResultCallback callback;

    @Override
    public final Object invoke(Object obj) {
        ca.o_2.v7_2 checkout = this.checkout;
        ResultCallback callback = this.callback;
        ca.b_2 response = (ca.b_2) obj;
        if (response instanceof ca.b_2.b_3) {
            try {
                // The a.a check comes before the user-error check, so when both apply, the a.c
                // message is reported.
                if (((ca.b_2.b_3) response).a.a) {
                    ShopifyErrorLogger.logError(checkout, response, "Shopify", "updateCheckoutEmailAddress", null);
                    callback.onResult(false, ((fa.d_2) ((ca.b_2.b_3) response).a.c.get(0)).a);
                } else if (!((List) ((ca.o_2.u7_2) ((ca.b_2.b_3) response).a.b).getCheckout().e("checkoutUserErrors")).isEmpty()) {
                    ShopifyErrorLogger.logError(checkout, response, "Shopify", "updateCheckoutEmailAddress", null);
                    callback.onResult(false, ((ca.o_2.n4_2) ((List) ((ca.o_2.u7_2) ((ca.b_2.b_3) response).a.b).getCheckout().e("checkoutUserErrors")).get(0)).n());
                } else {
                    // The application-wide checkout id is replaced only on this path, before the
                    // callback is told of success.
                    BelritoApplication.instance.setCheckoutId(((ca.o_2.u7_2) ((ca.b_2.b_3) response).a.b).getCheckout().getId());
                    callback.onResult(true);
                }
            } catch (Exception e) {
                // An exception thrown while reading the response, such as an empty list at get(0),
                // ends in a bare false with no message.
                ShopifyErrorLogger.logError(checkout, response, "Shopify", "updateCheckoutEmailAddress", null);
                callback.onResult(false);
            }
        } else {
            ShopifyErrorLogger.logError(checkout, response, "Shopify", "updateCheckoutEmailAddress", null);
            callback.onResult(false, ((ca.b_2.a_2) response).a.getMessage());
        }
        return Unit.INSTANCE;
    }

    public CheckoutEmailUpdateHandler(ca.o_2.v7_2 checkout, ResultCallback callback) {
        this.checkout = checkout;
        this.callback = callback;
    }
}
