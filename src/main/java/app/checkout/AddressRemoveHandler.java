package app.checkout;

import java.util.List;

import app.api.ApiResponse;
import app.api.GraphQlMutations;
import app.graphql.GiftCardNode;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Reports removeAddress results. Failure carries the first user error message, and success carries
 * the deleted address id as a String.
 */
public final class AddressRemoveHandler implements Function1 {
   public final GraphQlMutations.CheckoutQuery client;
   public final ResultCallback callback;

   @Override
   public final Object invoke(Object result) {
      ApiResponse response = (ApiResponse)result;
      if (response instanceof ApiResponse.ApiSuccess) {
         try {
            if (((ApiResponse.ApiSuccess)response).payload.success) {
               ShopifyErrorLogger.logError(this.client, response, "Shopify", "removeAddress", null);
               this.callback.onResult(false, ((GiftCardNode)((ApiResponse.ApiSuccess)response).payload.giftCards.get(0)).message);
            } else if (!((List)((GraphQlMutations.CheckoutWrapper)((ApiResponse.ApiSuccess)response).payload.data).removeResponse().get("customerUserErrors")).isEmpty()) {
               // The customerUserErrors list is checked before deletedCustomerAddressId is read,
               // so a removal with errors never reports an id.
               ShopifyErrorLogger.logError(this.client, response, "Shopify", "removeAddress", null);
               this.callback.onResult(false, ((GraphQlMutations.AddressUserError)((List)((GraphQlMutations.CheckoutWrapper)((ApiResponse.ApiSuccess)response).payload.data).removeResponse().get("customerUserErrors")).get(0)).message());
            } else {
               this.callback.onResult(true, (String)((GraphQlMutations.CheckoutWrapper)((ApiResponse.ApiSuccess)response).payload.data).removeResponse().get("deletedCustomerAddressId"));
            }
         } catch (Exception e) {
            // Failed casts, an empty error or giftCards list and missing keys end here as
            // onResult(false) with no message.
            ShopifyErrorLogger.logError(this.client, response, "Shopify", "removeAddress", null);
            this.callback.onResult(false);
         }
      } else {
         ShopifyErrorLogger.logError(this.client, response, "Shopify", "removeAddress", null);
         // This assumes every response that is not an ApiSuccess is an ApiFailure.
         this.callback.onResult(false, ((ApiResponse.ApiFailure)response).error.getMessage());
      }

      return Unit.INSTANCE;
   }

   public AddressRemoveHandler(GraphQlMutations.CheckoutQuery client, ResultCallback callback) {
      this.client = client;
      this.callback = callback;
   }
}
