package app.checkout;

import java.util.List;

import app.api.ApiResponse;
import app.api.GraphQlMutations;
import app.graphql.GiftCardNode;
import app.ui.AnalyticsEvents;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Reports customerAddressCreate results. Failure carries the first user error message, and success
 * carries the new CustomerAddress.
 */
public final class AddressCreateHandler implements Function1 {
   public final GraphQlMutations.CheckoutQuery client;
   public final ResultCallback callback;

   @Override
   public final Object invoke(Object result) {
      ApiResponse response = (ApiResponse)result;
      if (response instanceof ApiResponse.ApiSuccess) {
         try {
            if (((ApiResponse.ApiSuccess)response).payload.success) {
               ShopifyErrorLogger.logError(this.client, response, "Shopify", "customerAddressCreate", null);
               this.callback.onResult(false, ((GiftCardNode)((ApiResponse.ApiSuccess)response).payload.giftCards.get(0)).message);
            } else if (!((List)((GraphQlMutations.CheckoutWrapper)((ApiResponse.ApiSuccess)response).payload.data).createResponse().get("customerUserErrors")).isEmpty()) {
               // User errors are checked before customerAddress is read, so an address is never
               // reported alongside errors.
               ShopifyErrorLogger.logError(this.client, response, "Shopify", "customerAddressCreate", null);
               this.callback.onResult(false, ((GraphQlMutations.AddressUserError)((List)((GraphQlMutations.CheckoutWrapper)((ApiResponse.ApiSuccess)response).payload.data).createResponse().get("customerUserErrors")).get(0)).message());
            } else {
               // Analytics is tracked only after the callback returns, and it reads
               // customerAddress again from the same response.
               this.callback.onResult(true, (GraphQlMutations.CustomerAddress)((GraphQlMutations.CheckoutWrapper)((ApiResponse.ApiSuccess)response).payload.data).createResponse().get("customerAddress"));
               AnalyticsEvents.getInstance().trackAddressCreated((GraphQlMutations.CustomerAddress)((GraphQlMutations.CheckoutWrapper)((ApiResponse.ApiSuccess)response).payload.data).createResponse().get("customerAddress"));
            }
         } catch (Exception e) {
            // Failed casts, an empty list and missing keys arrive here as onResult(false) without
            // a message. So does anything thrown by the callback or the tracking above.
            ShopifyErrorLogger.logError(this.client, response, "Shopify", "customerAddressCreate", null);
            this.callback.onResult(false);
         }
      } else {
         ShopifyErrorLogger.logError(this.client, response, "Shopify", "customerAddressCreate", null);
         // Any response that is not an ApiSuccess must be an ApiFailure for this cast to hold.
         this.callback.onResult(false, ((ApiResponse.ApiFailure)response).error.getMessage());
      }

      return Unit.INSTANCE;
   }

   public AddressCreateHandler(GraphQlMutations.CheckoutQuery client, ResultCallback callback) {
      this.client = client;
      this.callback = callback;
   }
}
