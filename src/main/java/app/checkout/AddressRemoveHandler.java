/*
 * Turns a removeAddress mutation result into a single ResultCallback call. For a ca.b_2.b_3
 * response, a set a.a fails with the a field of a.c's first item, and a non-empty
 * customerUserErrors list fails with its first entry's n(). Otherwise the deleted address id is
 * the success value. Other responses fail with the ca.b_2.a_2 exception's message, and each
 * failure is logged first.
 */
package app.checkout;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class AddressRemoveHandler implements Function1 {
   public final ca.o_2.v7_2 mutation;
   public final ResultCallback callback;

   @Override
   public final Object invoke(Object result) {
      ca.b_2 response = (ca.b_2)result;
      if (response instanceof ca.b_2.b_3) {
         try {
            if (((ca.b_2.b_3)response).a.a) {
               ShopifyErrorLogger.logError(this.mutation, response, "Shopify", "removeAddress", null);
               this.callback.onResult(false, ((fa.d_2)((ca.b_2.b_3)response).a.c.get(0)).a);
            } else if (!((List)((ca.o_2.u7_2)((ca.b_2.b_3)response).a.b).removeResponse().e("customerUserErrors")).isEmpty()) {
               ShopifyErrorLogger.logError(this.mutation, response, "Shopify", "removeAddress", null);
               this.callback.onResult(false, ((ca.o_2.n4_2)((List)((ca.o_2.u7_2)((ca.b_2.b_3)response).a.b).removeResponse().e("customerUserErrors")).get(0)).n());
            } else {
               // The id must be a String; any other value throws a ClassCastException, which the
               // catch below turns into a failure with no message.
               this.callback.onResult(true, (String)((ca.o_2.u7_2)((ca.b_2.b_3)response).a.b).removeResponse().e("deletedCustomerAddressId"));
            }
         } catch (Exception e) {
            // Failed casts, an empty error list and missing keys end here as
            // onResult(false) with no message.
            ShopifyErrorLogger.logError(this.mutation, response, "Shopify", "removeAddress", null);
            this.callback.onResult(false);
         }
      } else {
         ShopifyErrorLogger.logError(this.mutation, response, "Shopify", "removeAddress", null);
         this.callback.onResult(false, ((ca.b_2.a_2)response).a.getMessage());
      }

      return Unit.INSTANCE;
   }

   public AddressRemoveHandler(ca.o_2.v7_2 mutation, ResultCallback callback) {
      this.mutation = mutation;
      this.callback = callback;
   }
}
