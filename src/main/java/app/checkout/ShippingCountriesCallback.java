package app.checkout;

import graphql.ApiResponse;
import graphql.GraphQlMutations.LogBuilder;
import graphql.GraphQlMutations.Shop;
import graphql.GraphQlMutations.ShopifyResponse;
import graphqlcore.GiftCardNode;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Turns the shipping countries response into a ResultCallback result: the shop object on
 * success, an error message otherwise.
 */
public final class ShippingCountriesCallback implements Function1 {
        public final ResultCallback callback;
        public final LogBuilder request;

        public ShippingCountriesCallback(LogBuilder request, ResultCallback callback) {
            this.request = request;
            this.callback = callback;
        }

        @Override
        public final Object invoke(Object obj) {
            ResultCallback resultCallback = callback;
            LogBuilder query = request;
            ApiResponse _res = (ApiResponse) obj;
            if (_res instanceof ApiResponse.ApiSuccess) {
                ApiResponse.ApiSuccess res = (ApiResponse.ApiSuccess) _res;
                try {
                    if (res.payload.hasErrors) {
                        ShopifyErrorLogger.logError(query, _res, "Shopify", "getShippingCountries", null);
                        // Only the first GraphQL error's message is passed on.
                        resultCallback.onResult(false, ((GiftCardNode) res.payload.errors.get(0)).message);
                    } else {
                        resultCallback.onResult(true, (Shop) ((ShopifyResponse) res.payload.data).get("shop"));
                    }
                } catch (Exception e) {
                    ShopifyErrorLogger.logError(query, _res, "Shopify", "getShippingCountries", null);
                    resultCallback.onResult(false);
                }
            } else {
                ShopifyErrorLogger.logError(query, _res, "Shopify", "getShippingCountries", null);
                // This branch treats every non-success response as ApiFailure.
                resultCallback.onResult(false, (((ApiResponse.ApiFailure) _res).error).getMessage());
            }
            return Unit.INSTANCE;
        }
    }
