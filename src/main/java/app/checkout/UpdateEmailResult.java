/*
 * Handles the response to an email update mutation. A non-b_3 response, a true a.a, or an
 * exception is logged and reported as failure. Otherwise success is reported, after storing the
 * returned checkout on the application when the payload carries one.
 */
package app.checkout;

import com.belrito.BelritoApplication;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class UpdateEmailResult implements Function1 {

    public final ca.o_2.v7_2 request;
    public final ResultCallback callback;

    public UpdateEmailResult(ca.o_2.v7_2 mutation, ResultCallback checkoutCallback) {
        this.request = mutation;
        this.callback = checkoutCallback;
    }

    @Override
    public final Object invoke(Object obj) {
        ca.o_2.v7_2 mutation = this.request;
        ResultCallback checkoutCallback = this.callback;
        ca.b_2 response = (ca.b_2) obj;
        String str = "updateEmail";
        String service = "Shopify";
        if (response instanceof ca.b_2.b_3) {
            try {
                if (((ca.b_2.b_3) response).a.a) {
                    ShopifyErrorLogger.logError(mutation, response, service, str, (String) null);
                    checkoutCallback.onResult(false);
                } else {
                    // Success does not depend on a checkout coming back; the stored checkout is
                    // replaced only when the payload, t() and t().n() are all non-null.
                    if (!(((ca.b_2.b_3) response).a.b == null || ((ca.o_2.u7_2) ((ca.b_2.b_3) response).a.b).t() == null || ((ca.o_2.u7_2) ((ca.b_2.b_3) response).a.b).t().n() == null)) {
                        BelritoApplication.instance.setCheckout(((ca.o_2.u7_2) ((ca.b_2.b_3) response).a.b).t().n());
                    }
                    checkoutCallback.onResult(true);
                }
            } catch (Exception e) {
                // A cast or read that throws inside the try is logged and reported as failure, the
                // same as a true a.a.
                ShopifyErrorLogger.logError(mutation, response, service, str, (String) null);
                checkoutCallback.onResult(false);
            }
        } else {
            ShopifyErrorLogger.logError(mutation, response, service, str, (String) null);
            checkoutCallback.onResult(false);
        }
        return Unit.INSTANCE;
    }
}
