/*
 * Turns a customerAddressCreate mutation result into a single ResultCallback call. For a
 * ca.b_2.b_3 response, three cases are checked in order. A set a.a fails with the a field of the
 * first item in a.c, and a non-empty customerUserErrors list fails with its first entry's n().
 * Otherwise customerAddress is the success value and is tracked in analytics. Other responses fail
 * with the message of the ca.b_2.a_2 exception, and every failure is logged before the callback.
 */
package app.checkout;

import java.util.List;

import app.ui.AnalyticsEvents;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class AddressCreateHandler implements Function1 {
   public final ca.o_2.v7_2 mutation;
   public final ResultCallback callback;

   @Override
   public final Object invoke(Object result) {
      ca.b_2 response = (ca.b_2)result;
      if (response instanceof ca.b_2.b_3) {
         try {
            if (((ca.b_2.b_3)response).a.a) {
               ShopifyErrorLogger.logError(this.mutation, response, "Shopify", "customerAddressCreate", null);
               this.callback.onResult(false, ((fa.d_2)((ca.b_2.b_3)response).a.c.get(0)).a);
            } else if (!((List)((ca.o_2.u7_2)((ca.b_2.b_3)response).a.b).createResponse().e("customerUserErrors")).isEmpty()) {
               ShopifyErrorLogger.logError(this.mutation, response, "Shopify", "customerAddressCreate", null);
               this.callback.onResult(false, ((ca.o_2.n4_2)((List)((ca.o_2.u7_2)((ca.b_2.b_3)response).a.b).createResponse().e("customerUserErrors")).get(0)).n());
            } else {
               this.callback.onResult(true, (ca.o_2.f6_2)((ca.o_2.u7_2)((ca.b_2.b_3)response).a.b).createResponse().e("customerAddress"));
               // Analytics runs only after the callback returns, and it reads customerAddress
               // again from the same response.
               AnalyticsEvents.getInstance().trackAddressCreated((ca.o_2.f6_2)((ca.o_2.u7_2)((ca.b_2.b_3)response).a.b).createResponse().e("customerAddress"));
            }
         } catch (Exception e) {
            // An empty a.c list, failed casts or missing keys end here as onResult(false) with no
            // message.
            ShopifyErrorLogger.logError(this.mutation, response, "Shopify", "customerAddressCreate", null);
            this.callback.onResult(false);
         }
      } else {
         ShopifyErrorLogger.logError(this.mutation, response, "Shopify", "customerAddressCreate", null);
         this.callback.onResult(false, ((ca.b_2.a_2)response).a.getMessage());
      }

      return Unit.INSTANCE;
   }

   public AddressCreateHandler(ca.o_2.v7_2 mutation, ResultCallback callback) {
      this.mutation = mutation;
      this.callback = callback;
   }
}
