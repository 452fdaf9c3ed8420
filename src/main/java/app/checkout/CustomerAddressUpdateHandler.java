/*
 * Turns a customerAddressUpdate mutation result into a single ResultCallback call. A ca.b_2.b_3
 * response fails with the a field of a.c's first item when a.a is set, or with the first
 * customerUserErrors entry's n() when that list is non-empty. Otherwise the updated
 * customerAddress is the success value, with no analytics call. Other responses fail with the
 * ca.b_2.a_2 exception's message.
 */
package app.checkout;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class CustomerAddressUpdateHandler implements Function1 {
   public final ca.o_2.v7_2 mutation;
   public final ResultCallback callback;

   @Override
   public final Object invoke(Object result) {
      ca.b_2 response = (ca.b_2)result;
      if (response instanceof ca.b_2.b_3) {
         try {
            if (((ca.b_2.b_3)response).a.a) {
               ShopifyErrorLogger.logError(this.mutation, response, "Shopify", "customerAddressUpdate", null);
               this.callback.onResult(false, ((fa.d_2)((ca.b_2.b_3)response).a.c.get(0)).a);
            } else if (!((List)((ca.o_2.u7_2)((ca.b_2.b_3)response).a.b).updateResponse().e("customerUserErrors")).isEmpty()) {
               // Here the callback runs before logging; if it throws, the catch logs and calls
               // onResult(false) instead.
               this.callback.onResult(false, ((ca.o_2.n4_2)((List)((ca.o_2.u7_2)((ca.b_2.b_3)response).a.b).updateResponse().e("customerUserErrors")).get(0)).n());
               ShopifyErrorLogger.logError(this.mutation, response, "Shopify", "customerAddressUpdate", null);
            } else {
               this.callback.onResult(true, (ca.o_2.f6_2)((ca.o_2.u7_2)((ca.b_2.b_3)response).a.b).updateResponse().e("customerAddress"));
            }
         } catch (Exception e) {
            ShopifyErrorLogger.logError(this.mutation, response, "Shopify", "customerAddressUpdate", null);
            // Reached by an empty a.c list, failed casts or missing keys; no message is passed.
            this.callback.onResult(false);
         }
      } else {
         ShopifyErrorLogger.logError(this.mutation, response, "Shopify", "customerAddressUpdate", null);
         this.callback.onResult(false, ((ca.b_2.a_2)response).a.getMessage());
      }

      return Unit.INSTANCE;
   }

   public CustomerAddressUpdateHandler(ca.o_2.v7_2 mutation, ResultCallback callback) {
      this.mutation = mutation;
      this.callback = callback;
   }
}
