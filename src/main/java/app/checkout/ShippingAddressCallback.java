package app.checkout;

import com.belrito.BelritoApplication;

import app.graphql.ApiResponse;
import app.graphql.GraphQlMutations;
import app.nodes.GiftCardNode;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Handles the shipping address update. Results go to onResult, carrying either the first error
 * message or the checkout id on success. An unexpected exception instead ends with
 * onComplete(false).
 */
public final class ShippingAddressCallback implements Function1 {
    public final GraphQlMutations.CheckoutQuery checkout;
    public final ResultCallback callback;

    public ShippingAddressCallback(GraphQlMutations.CheckoutQuery checkout, ResultCallback callback) {
        this.checkout = checkout;
        this.callback = callback;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        GraphQlMutations.CheckoutQuery checkoutQuery = this.checkout;
        ResultCallback checkoutCallback = this.callback;
        ApiResponse apiResponse = (ApiResponse) obj;
        if (apiResponse instanceof ApiResponse.ApiSuccess) {
            try {
                // User errors are checked before hasErrors, so a field-level message wins over a
                // general GraphQL error.
                if (((ApiResponse.ApiSuccess) apiResponse).result.data != null && ((GraphQlMutations.CheckoutWrapper) ((ApiResponse.ApiSuccess) apiResponse).result.data).getShippingAddressUpdate() != null && !((GraphQlMutations.CheckoutWrapper) ((ApiResponse.ApiSuccess) apiResponse).result.data).getShippingAddressUpdate().getUserErrors().isEmpty()) {
                    ShopifyErrorLogger.logError(checkoutQuery, apiResponse, "Shopify", "setShippingAddress", null);
                    checkoutCallback.onResult(false, ((GraphQlMutations.CheckoutUserError) ((GraphQlMutations.CheckoutWrapper) ((ApiResponse.ApiSuccess) apiResponse).result.data).getShippingAddressUpdate().getUserErrors().get(0)).getMessage());
                } else if (((ApiResponse.ApiSuccess) apiResponse).result.hasErrors) {
                    ShopifyErrorLogger.logError(checkoutQuery, apiResponse, "Shopify", "setShippingAddress", null);
                    checkoutCallback.onResult(false, ((GiftCardNode) ((ApiResponse.ApiSuccess) apiResponse).result.errors.get(0)).message);
                } else if (!((GraphQlMutations.CheckoutWrapper) ((ApiResponse.ApiSuccess) apiResponse).result.data).getShippingAddressUpdate().getUserErrors().isEmpty()) {
                    ShopifyErrorLogger.logError(checkoutQuery, apiResponse, "Shopify", "setShippingAddress", null);
                    checkoutCallback.onResult(false, ((GraphQlMutations.CheckoutUserError) ((GraphQlMutations.CheckoutWrapper) ((ApiResponse.ApiSuccess) apiResponse).result.data).getShippingAddressUpdate().getUserErrors().get(0)).getMessage());
                } else {
                    GraphQlMutations.ShippingAddressPayload result = ((GraphQlMutations.CheckoutWrapper) ((ApiResponse.ApiSuccess) apiResponse).result.data).getShippingAddressUpdate();
                    // Address and rates are stored on checkoutState only when present, so a
                    // response without them keeps the earlier values.
                    if (result.getCheckout().getShippingAddress() != null) {
                        BelritoApplication.instance.checkoutState.setShippingAddress(result.getCheckout().getShippingAddress());
                    }
                    if (result.getCheckout().getShippingRates() != null) {
                        BelritoApplication.instance.checkoutState.setShippingRates(result.getCheckout().getShippingRates());
                    }
                    checkoutCallback.onResult(true, result.getCheckout().getId());
                }
            } catch (Exception e) {
                ShopifyErrorLogger.logError(checkoutQuery, apiResponse, "Shopify", "setShippingAddress", null);
                // Any exception in the success path, such as missing data or an empty error list,
                // is reported through onComplete rather than onResult.
                checkoutCallback.onResult(false);
            }
        } else {
            ShopifyErrorLogger.logError(checkoutQuery, apiResponse, "Shopify", "setShippingAddress", null);
            // Any non-success response is assumed to be an ApiFailure.
            checkoutCallback.onResult(false, ((ApiResponse.ApiFailure) apiResponse).error.getMessage());
        }
        return Unit.INSTANCE;
    }
}
