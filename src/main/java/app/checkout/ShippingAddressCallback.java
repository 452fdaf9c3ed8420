/*
 * Handles the response to a shipping-address update on the checkout. `invoke` reports one of four
 * outcomes to the ResultCallback: user errors from the update, the `a.a` case, success, or an
 * exception. Every failure is also logged under "setShippingAddress". On success the new shipping
 * address and rates are copied into the shared `BelritoApplication.instance.checkout` before the
 * callback receives the checkout id.
 */
package app.checkout;

import com.belrito.BelritoApplication;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ShippingAddressCallback implements Function1 {
    public final ca.o_2.v7_2 checkout;
    public final ResultCallback callback;

    public ShippingAddressCallback(ca.o_2.v7_2 checkout, ResultCallback callback) {
        this.checkout = checkout;
        this.callback = callback;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        ca.o_2.v7_2 checkoutQuery = this.checkout;
        ResultCallback checkoutCallback = this.callback;
        ca.b_2 apiResponse = (ca.b_2) obj;
        if (apiResponse instanceof ca.b_2.b_3) {
            try {
                // Order matters. User errors from the update are checked first, with null checks,
                // so the first user error's `n()` value is reported even when `a.a` is also set.
                if (((ca.b_2.b_3) apiResponse).a.b != null && ((ca.o_2.u7_2) ((ca.b_2.b_3) apiResponse).a.b).getShippingAddressUpdate() != null && !((ca.o_2.u7_2) ((ca.b_2.b_3) apiResponse).a.b).getShippingAddressUpdate().getUserErrors().isEmpty()) {
                    ShopifyErrorLogger.logError(checkoutQuery, apiResponse, "Shopify", "setShippingAddress", null);
                    checkoutCallback.onResult(false, ((ca.o_2.n4_2) ((ca.o_2.u7_2) ((ca.b_2.b_3) apiResponse).a.b).getShippingAddressUpdate().getUserErrors().get(0)).n());
                } else if (((ca.b_2.b_3) apiResponse).a.a) {
                    ShopifyErrorLogger.logError(checkoutQuery, apiResponse, "Shopify", "setShippingAddress", null);
                    // When `a.a` is set, the callback receives field `a` of the first element of
                    // `a.c`. An empty `a.c` makes `get(0)` throw, which the catch turns into
                    // `onResult(false)` with no message.
                    checkoutCallback.onResult(false, ((fa.d_2) ((ca.b_2.b_3) apiResponse).a.c.get(0)).a);
                } else if (!((ca.o_2.u7_2) ((ca.b_2.b_3) apiResponse).a.b).getShippingAddressUpdate().getUserErrors().isEmpty()) {
                    ShopifyErrorLogger.logError(checkoutQuery, apiResponse, "Shopify", "setShippingAddress", null);
                    checkoutCallback.onResult(false, ((ca.o_2.n4_2) ((ca.o_2.u7_2) ((ca.b_2.b_3) apiResponse).a.b).getShippingAddressUpdate().getUserErrors().get(0)).n());
                } else {
                    // This branch is reached with `a.b` present and no user errors. A null
                    // checkout here throws into the catch below.
                    ca.o_2.Payload result = ((ca.o_2.u7_2) ((ca.b_2.b_3) apiResponse).a.b).getShippingAddressUpdate();
                    // The address and rates are copied only when non-null. If either is missing
                    // from the response, the shared checkout keeps its previous value for that
                    // field.
                    if (result.getCheckout().getShippingAddress() != null) {
                        BelritoApplication.instance.checkout.setShippingAddress(result.getCheckout().getShippingAddress());
                    }
                    if (result.getCheckout().getShippingRates() != null) {
                        BelritoApplication.instance.checkout.setShippingRates(result.getCheckout().getShippingRates());
                    }
                    checkoutCallback.onResult(true, result.getCheckout().getId());
                }
            } catch (Exception e) {
                ShopifyErrorLogger.logError(checkoutQuery, apiResponse, "Shopify", "setShippingAddress", null);
                checkoutCallback.onResult(false);
            }
        } else {
            // Any other ca.b_2 type is cast to ca.b_2.a_2, and the message of its `a` field is
            // passed to the callback.
            ShopifyErrorLogger.logError(checkoutQuery, apiResponse, "Shopify", "setShippingAddress", null);
            checkoutCallback.onResult(false, ((ca.b_2.a_2) apiResponse).a.getMessage());
        }
        return Unit.INSTANCE;
    }
}
