package app.checkout;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import app.ui.AppNavigationUtils;
import storefront.ApiResponse;
import storefront.GraphQlMutations;

/**
 * Copies the returned customer's id, names, email and phone into local state.
 */
public final class CustomerInfoUpdater implements Function1 {
    public final GraphQlMutations.LogBuilder condition;

    @Override
    public final Object invoke(Object p0) {
        GraphQlMutations.LogBuilder query = (GraphQlMutations.LogBuilder) this.condition;
        ApiResponse resultCallback = (ApiResponse) p0;
        if (resultCallback instanceof ApiResponse.ApiSuccess) {
            // A success response with no data or no customer is logged like a failure. There is no
            // callback, so nothing else happens.
            if (((ApiResponse.ApiSuccess) resultCallback).response.data != null && ((GraphQlMutations.ShopifyResponse) ((ApiResponse.ApiSuccess) resultCallback).response.data).getCustomer() != null) {
                GraphQlMutations.Customer customer = ((GraphQlMutations.ShopifyResponse) ((ApiResponse.ApiSuccess) resultCallback).response.data).getCustomer();
                AppNavigationUtils.updateCustomer(
                        customer.getId().value, customer.getFirstName(),
                        customer.getLastName(), customer.getEmail(), customer.getPhone());
            } else {
                ShopifyErrorLogger.logError(query, resultCallback, "Shopify", "getAndUpdateCustomerInfo", null);
            }
        } else {
            // Failures are only logged, and local customer data stays as it was.
            ShopifyErrorLogger.logError(query, resultCallback, "Shopify", "getAndUpdateCustomerInfo", null);
        }
        return Unit.INSTANCE;
    }

    public CustomerInfoUpdater(GraphQlMutations.LogBuilder query) {
        this.condition = query;
    }
}
