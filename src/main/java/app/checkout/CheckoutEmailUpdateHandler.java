package app.checkout;

import com.belrito.BelritoApplication;

import graphql.GiftCardNode;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import shopify.ApiResponse;
import shopify.GraphQlMutations.CheckoutQuery;
import shopify.GraphQlMutations.CheckoutUserError;
import shopify.GraphQlMutations.CheckoutWrapper;

// Stores the updated checkout after a successful email update, or logs the error and
// reports the failure reason to the ResultCallback.
public final class CheckoutEmailUpdateHandler implements Function1 {
    public final CheckoutQuery checkout;
    public final ResultCallback callback;

    /**
     * If result.success is set, the response is treated as an error and the checkout id stays
     * unchanged.
     */
    @Override
    public final Object invoke(Object obj) {
        CheckoutQuery checkout = this.checkout;
        ResultCallback callback = this.callback;
        ApiResponse response = (ApiResponse) obj;
        if (response instanceof ApiResponse.ApiSuccess) {
            try {
                // The message comes from the first entry of result.errors. An empty list throws,
                // and the catch below then reports a failure with no message.
                if (((ApiResponse.ApiSuccess) response).result.success) {
                    ShopifyErrorLogger.logError(checkout, response, "Shopify", "updateCheckoutEmailAddress", null);
                    callback.onResult(false, ((GiftCardNode) ((ApiResponse.ApiSuccess) response).result.errors.get(0)).message);
                } else if (!((List) ((CheckoutWrapper) ((ApiResponse.ApiSuccess) response).result.data).getCheckout().getField("checkoutUserErrors")).isEmpty()) {
                    ShopifyErrorLogger.logError(checkout, response, "Shopify", "updateCheckoutEmailAddress", null);
                    callback.onResult(false, ((CheckoutUserError) ((List) ((CheckoutWrapper) ((ApiResponse.ApiSuccess) response).result.data).getCheckout().getField("checkoutUserErrors")).get(0)).getMessage());
                } else {
                    // Only an update with no checkoutUserErrors replaces the stored checkout id
                    // with the returned one.
                    BelritoApplication.instance.setCheckoutId(((CheckoutWrapper) ((ApiResponse.ApiSuccess) response).result.data).getCheckout().getId());
                    callback.onResult(true);
                }
            } catch (Exception e) {
                ShopifyErrorLogger.logError(checkout, response, "Shopify", "updateCheckoutEmailAddress", null);
                callback.onResult(false);
            }
        } else {
            ShopifyErrorLogger.logError(checkout, response, "Shopify", "updateCheckoutEmailAddress", null);
            // Any response that is not an ApiSuccess is assumed to be an ApiFailure, and its
            // exception message is passed on.
            callback.onResult(false, ((ApiResponse.ApiFailure) response).exception.getMessage());
        }
        return Unit.INSTANCE;
    }

    public CheckoutEmailUpdateHandler(CheckoutQuery checkout, ResultCallback callback) {
        this.checkout = checkout;
        this.callback = callback;
    }
}
