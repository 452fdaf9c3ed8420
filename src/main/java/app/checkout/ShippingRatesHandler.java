/*
 * Reads the delivery rates from a ca.b_2.b_3 response's cart node and reports them as a success.
 * When a.a is true, the a field of the first a.c entry is reported. Missing or empty rates report
 * the localized no-shipping message from the Context. Thrown exceptions and other response types
 * are also reported as failures. Each failure path logs under "availableShippingRates" with a
 * query from CheckoutRequests.buildCheckoutQuery(), built fresh for each log call.
 */
package app.checkout;

import android.content.Context;


import kotlin.Unit;
import kotlin.jvm.functions.Function1;


// Extracts the available shipping rates from a checkout query response and, on
// success, forwards them to the ResultCallback; otherwise logs and reports the error.
public final class ShippingRatesHandler implements Function1 {
    public final ResultCallback callback;
    public final Context context;

    @Override
    public final Object invoke(Object obj) {
        ResultCallback callback = this.callback;
        Context context = this.context;
        ca.b_2 response = (ca.b_2) obj;
        if (response instanceof ca.b_2.b_3) {
            try {
                // The a.a check comes first, so rates present in the same response are ignored
                // when it is true.
                if (((ca.b_2.b_3) response).a.a) {
                    ShopifyErrorLogger.logError(CheckoutRequests.buildCheckoutQuery(), response, "Shopify", "availableShippingRates", null);
                    callback.onResult(false, ((fa.d_2) ((ca.b_2.b_3) response).a.c.get(0)).a);
                } else {
                    ca.o_2.l1_2 cart = (ca.o_2.l1_2) ((ca.o_2.ea_2) ((ca.b_2.b_3) response).a.b).q();
                    // A null cart, a null delivery, null rates and an empty rate list all lead to
                    // the same no-shipping message.
                    if (cart != null && cart.getDelivery() != null && cart.getDelivery().getRates() != null && !cart.getDelivery().getRates().isEmpty()) {
                        callback.onResult(true, cart.getDelivery().getRates());
                    } else {
                        ShopifyErrorLogger.logError(CheckoutRequests.buildCheckoutQuery(), response, "Shopify", "availableShippingRates", null);
                        callback.onResult(false, context.getString(resources.AppStringIds.application_alert_message_checkout_no_shipping));
                    }
                }
            } catch (Exception e) {
                // An exception while reading the response reports false with no message, unlike
                // the other failure paths.
                ShopifyErrorLogger.logError(CheckoutRequests.buildCheckoutQuery(), response, "Shopify", "availableShippingRates", null);
                callback.onResult(false);
            }
        } else {
            ShopifyErrorLogger.logError(CheckoutRequests.buildCheckoutQuery(), response, "Shopify", "availableShippingRates", null);
            callback.onResult(false, ((ca.b_2.a_2) response).a.getMessage());
        }
        return Unit.INSTANCE;
    }

    public ShippingRatesHandler(ResultCallback callback, Context context) {
        this.callback = callback;
        this.context = context;
    }
}
