/*
 * Maps the shipping address mutation response to a single callback report. When a.a is true, the
 * first shipping-update user error message is used if one can be reached through non-null steps;
 * otherwise the a field of the first a.c entry is used. Non-empty user errors are reported as
 * failures. On success, the returned shipping address and email are copied into
 * BelritoApplication.instance.checkout and the total price is reported. Each failure is logged
 * under "updateShippingAddress".
 */
package app.checkout;

import com.belrito.BelritoApplication;


import kotlin.Unit;
import kotlin.jvm.functions.Function1;


// Handles a shipping address update response: stores the returned checkout values in the
// application and reports success to the ResultCallback, or logs the error and
// forwards the error message to the callback.
public final class ShippingAddressUpdateHandler implements Function1 {
    public final ca.o_2.v7_2 checkout;
    public final ResultCallback callback;

    @Override
    public final Object invoke(Object obj) {
        ca.o_2.v7_2 checkout = this.checkout;
        ResultCallback callback = this.callback;
        ca.b_2 response = (ca.b_2) obj;
        if (response instanceof ca.b_2.b_3) {
            try {
                if (((ca.b_2.b_3) response).a.a) {
                    ShopifyErrorLogger.logError(checkout, response, "Shopify", "updateShippingAddress", null);
                    // Each step is checked for null so that this branch can fall back to the a.c
                    // entry instead of throwing.
                    if (((ca.b_2.b_3) response).a.b != null && ((ca.o_2.u7_2) ((ca.b_2.b_3) response).a.b).getShippingUpdate() != null && !((ca.o_2.u7_2) ((ca.b_2.b_3) response).a.b).getShippingUpdate().getUserErrors().isEmpty()) {
                        callback.onResult(false, ((ca.o_2.n4_2) ((ca.o_2.u7_2) ((ca.b_2.b_3) response).a.b).getShippingUpdate().getUserErrors().get(0)).n());
                    } else {
                        callback.onResult(false, ((fa.d_2) ((ca.b_2.b_3) response).a.c.get(0)).a);
                    }
                } else if (!((ca.o_2.u7_2) ((ca.b_2.b_3) response).a.b).getShippingUpdate().getUserErrors().isEmpty()) {
                    ShopifyErrorLogger.logError(checkout, response, "Shopify", "updateShippingAddress", null);
                    callback.onResult(false, ((ca.o_2.n4_2) ((ca.o_2.u7_2) ((ca.b_2.b_3) response).a.b).getShippingUpdate().getUserErrors().get(0)).n());
                } else {
                    ca.o_2.Payload shippingUpdate = ((ca.o_2.u7_2) ((ca.b_2.b_3) response).a.b).getShippingUpdate();
                    // Only non-null values overwrite the application checkout, so a response
                    // without an email keeps the email stored before.
                    if (shippingUpdate.getCheckout().getShippingAddress() != null) {
                        BelritoApplication.instance.checkout.setShippingAddress(shippingUpdate.getCheckout().getShippingAddress());
                    }
                    if (shippingUpdate.getCheckout().getEmail() != null) {
                        BelritoApplication.instance.checkout.setEmail(shippingUpdate.getCheckout().getEmail());
                    }
                    // The total price is sent as the success payload after the checkout fields are
                    // updated.
                    callback.onResult(true, shippingUpdate.getCheckout().getTotalPrice());
                }
            } catch (Exception e) {
                ShopifyErrorLogger.logError(checkout, response, "Shopify", "updateShippingAddress", null);
                callback.onResult(false);
            }
        } else {
            // A response that is not ca.b_2.b_3 is cast to ca.b_2.a_2, and only its exception
            // message reaches the callback.
            ShopifyErrorLogger.logError(checkout, response, "Shopify", "updateShippingAddress", null);
            callback.onResult(false, ((ca.b_2.a_2) response).a.getMessage());
        }
        return Unit.INSTANCE;
    }

    public ShippingAddressUpdateHandler(ca.o_2.v7_2 checkout, ResultCallback callback) {
        this.checkout = checkout;
        this.callback = callback;
    }
}
