package app.checkout;

import java.util.List;

import app.api.ApiResponse;
import app.api.GraphQlMutations;
import app.graphql.GiftCardNode;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Reports customerAddressUpdate results to callback. Failure carries the first user error message,
 * and success carries the updated CustomerAddress.
 */
public final class CustomerAddressUpdateHandler implements Function1 {
   public final GraphQlMutations.CheckoutQuery client;
   public final ResultCallback callback;

   @Override
   public final Object invoke(Object result) {
      ApiResponse response = (ApiResponse)result;
      if (response instanceof ApiResponse.ApiSuccess) {
         try {
            if (((ApiResponse.ApiSuccess)response).payload.success) {
               ShopifyErrorLogger.logError(this.client, response, "Shopify", "customerAddressUpdate", null);
               this.callback.onResult(false, ((GiftCardNode)((ApiResponse.ApiSuccess)response).payload.giftCards.get(0)).message);
            } else if (!((List)((GraphQlMutations.CheckoutWrapper)((ApiResponse.ApiSuccess)response).payload.data).updateResponse().get("customerUserErrors")).isEmpty()) {
               // Only the first user error's message is passed on. A non-empty error list means
               // failure even when an address is present.
               this.callback.onResult(false, ((GraphQlMutations.AddressUserError)((List)((GraphQlMutations.CheckoutWrapper)((ApiResponse.ApiSuccess)response).payload.data).updateResponse().get("customerUserErrors")).get(0)).message());
               ShopifyErrorLogger.logError(this.client, response, "Shopify", "customerAddressUpdate", null);
            } else {
               this.callback.onResult(true, (GraphQlMutations.CustomerAddress)((GraphQlMutations.CheckoutWrapper)((ApiResponse.ApiSuccess)response).payload.data).updateResponse().get("customerAddress"));
            }
         } catch (Exception e) {
            // Failed casts, get(0) on an empty list and missing keys all end here and report false
            // with no message.
            ShopifyErrorLogger.logError(this.client, response, "Shopify", "customerAddressUpdate", null);
            this.callback.onResult(false);
         }
      } else {
         ShopifyErrorLogger.logError(this.client, response, "Shopify", "customerAddressUpdate", null);
         // Any response that is not an ApiSuccess must be an ApiFailure, or this cast throws
         // ClassCastException.
         this.callback.onResult(false, ((ApiResponse.ApiFailure)response).error.getMessage());
      }

      return Unit.INSTANCE;
   }

   public CustomerAddressUpdateHandler(GraphQlMutations.CheckoutQuery client, ResultCallback callback) {
      this.client = client;
      this.callback = callback;
   }
}
