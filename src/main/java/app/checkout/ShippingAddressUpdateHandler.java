package app.checkout;

import com.belrito.BelritoApplication;

import graphql.GiftCardNode;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import shopify.ApiResponse;
import shopify.GraphQlMutations.CheckoutQuery;
import shopify.GraphQlMutations.CheckoutUserError;
import shopify.GraphQlMutations.CheckoutWrapper;
import shopify.GraphQlMutations.ShippingUpdate;

// Handles a shipping address update response: stores the returned checkout values in the
// application and reports success to the ResultCallback, or logs the error and
// forwards the error message to the callback.
public final class ShippingAddressUpdateHandler implements Function1 {
    public final CheckoutQuery checkout;
    public final ResultCallback callback;

    /**
     * If result.success is set, the response is treated as an error, and nothing is stored in
     * checkoutData.
     */
    @Override
    public final Object invoke(Object obj) {
        CheckoutQuery checkout = this.checkout;
        ResultCallback callback = this.callback;
        ApiResponse response = (ApiResponse) obj;
        if (response instanceof ApiResponse.ApiSuccess) {
            try {
                // The message prefers the shipping update's first user error, when data and the
                // shipping update exist. Otherwise it uses the first entry of result.errors.
                if (((ApiResponse.ApiSuccess) response).result.success) {
                    ShopifyErrorLogger.logError(checkout, response, "Shopify", "updateShippingAddress", null);
                    if (((ApiResponse.ApiSuccess) response).result.data != null && ((CheckoutWrapper) ((ApiResponse.ApiSuccess) response).result.data).getShippingUpdate() != null && !((CheckoutWrapper) ((ApiResponse.ApiSuccess) response).result.data).getShippingUpdate().getUserErrors().isEmpty()) {
                        callback.onResult(false, ((CheckoutUserError) ((CheckoutWrapper) ((ApiResponse.ApiSuccess) response).result.data).getShippingUpdate().getUserErrors().get(0)).getMessage());
                    } else {
                        // An empty result.errors list throws here, and the catch below reports a
                        // failure with no message.
                        callback.onResult(false, ((GiftCardNode) ((ApiResponse.ApiSuccess) response).result.errors.get(0)).message);
                    }
                } else if (!((CheckoutWrapper) ((ApiResponse.ApiSuccess) response).result.data).getShippingUpdate().getUserErrors().isEmpty()) {
                    ShopifyErrorLogger.logError(checkout, response, "Shopify", "updateShippingAddress", null);
                    callback.onResult(false, ((CheckoutUserError) ((CheckoutWrapper) ((ApiResponse.ApiSuccess) response).result.data).getShippingUpdate().getUserErrors().get(0)).getMessage());
                } else {
                    // With no user errors, the address and email are copied into the shared
                    // checkoutData only when non-null. A null leaves the earlier value in place.
                    // The total price goes to the callback.
                    ShippingUpdate shippingUpdate = ((CheckoutWrapper) ((ApiResponse.ApiSuccess) response).result.data).getShippingUpdate();
                    if (shippingUpdate.getCheckout().getShippingAddress() != null) {
                        BelritoApplication.instance.checkoutData.setShippingAddress(shippingUpdate.getCheckout().getShippingAddress());
                    }
                    if (shippingUpdate.getCheckout().getEmail() != null) {
                        BelritoApplication.instance.checkoutData.setEmail(shippingUpdate.getCheckout().getEmail());
                    }
                    callback.onResult(true, shippingUpdate.getCheckout().getTotalPrice());
                }
            } catch (Exception e) {
                // Any exception, including null data or a null shipping update in the branches
                // that don't check them, ends as a plain failure with no message.
                ShopifyErrorLogger.logError(checkout, response, "Shopify", "updateShippingAddress", null);
                callback.onResult(false);
            }
        } else {
            ShopifyErrorLogger.logError(checkout, response, "Shopify", "updateShippingAddress", null);
            // Any response that is not an ApiSuccess is assumed to be an ApiFailure; its exception
            // message is passed on.
            callback.onResult(false, ((ApiResponse.ApiFailure) response).exception.getMessage());
        }
        return Unit.INSTANCE;
    }

    public ShippingAddressUpdateHandler(CheckoutQuery checkout, ResultCallback callback) {
        this.checkout = checkout;
        this.callback = callback;
    }
}
