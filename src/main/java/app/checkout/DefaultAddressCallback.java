package app.checkout;

import graphql.ApiResponse;
import graphql.GraphQlMutations.Address;
import graphql.GraphQlMutations.AddressConnection;
import graphql.GraphQlMutations.AddressEdge;
import graphql.GraphQlMutations.LogBuilder;
import graphql.GraphQlMutations.ShopifyResponse;
import graphqlcore.GiftCardNode;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Resolves one customer address. It uses defaultAddress first, then the first stored address, and
 * otherwise reports failure with a null message.
 */
public final class DefaultAddressCallback implements Function1 {
        public final ResultCallback callback;
        public final LogBuilder request;

        public DefaultAddressCallback(LogBuilder request, ResultCallback callback) {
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
                        ShopifyErrorLogger.logError(query, _res, "Shopify", "getCustomerDefaultAddress", null);
                        resultCallback.onResult(false, ((GiftCardNode) res.payload.errors.get(0)).message);
                    } else {
                        Address address = (Address) ((ShopifyResponse) res.payload.data).getCustomer().get("defaultAddress");
                        if (address != null) {
                            resultCallback.onResult(true, address);
                        } else {
                            AddressConnection addressConnection = (AddressConnection) ((ShopifyResponse) res.payload.data).getCustomer().get("addresses");
                            // A customer with no default and no stored addresses is logged and
                            // reported as failure, even though the request itself succeeded.
                            if (addressConnection == null || addressConnection.getNodes().isEmpty()) {
                                ShopifyErrorLogger.logError(query, _res, "Shopify", "getCustomerDefaultAddress", null);
                                resultCallback.onResult(false, (Object) null);
                            } else {
                                // The fallback is the node of the first edge, so the connection's
                                // order decides which address is returned.
                                resultCallback.onResult(true, (Address) ((AddressEdge) addressConnection.getNodes().get(0)).get("node"));
                            }
                        }
                    }
                } catch (Exception e) {
                    ShopifyErrorLogger.logError(query, _res, "Shopify", "getCustomerDefaultAddress", null);
                    resultCallback.onResult(false);
                }
            } else {
                ShopifyErrorLogger.logError(query, _res, "Shopify", "getCustomerDefaultAddress", null);
                // This branch treats every non-success response as ApiFailure and passes on its
                // error message.
                resultCallback.onResult(false, (((ApiResponse.ApiFailure) _res).error).getMessage());
            }
            return Unit.INSTANCE;
        }
    }
