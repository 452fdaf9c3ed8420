/*
 * Handles a products-by-category result and updates a FeaturedProductUpdater. A ca.b_2.b_3
 * response whose category holds products is passed to a CategoryUpdateRunnable on the activity's
 * UI thread. A set a.a without a network error, null data, or a null category or product list
 * clears the featured view with updateFeatured(null, null). Any other response is only logged.
 */
package app.checkout;

import android.app.Activity;

import app.listeners.FeaturedProductUpdater;
import app.handlers.CategoryUpdateRunnable;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ProductsByCategoryHandler2 implements Function1 {
   public final ca.o_2.fa_2 query;
   public final FeaturedProductUpdater resultHandler;
   public final Activity activity;

   @Override
   public final Object invoke(Object result) {
      ca.b_2 response = (ca.b_2)result;
      if (response instanceof ca.b_2.b_3) {
         // A response with errors and no usable data is logged and clears the featured view with
         // nulls.
         if (((ca.b_2.b_3)response).a.a && !AppInitializer.hasNetworkError(response)) {
            ShopifyErrorLogger.logError(this.query, response, "Shopify", "getProductsByShopifyCategoryId", null);
            this.resultHandler.updateFeatured(null, null);
         } else {
            // A set a.a together with a network error falls through to here and is still read as
            // data.
            Object data = ((ca.b_2.b_3)response).a.b;
            if (data == null) {
               ShopifyErrorLogger.logError(this.query, response, "Shopify", "getProductsByShopifyCategoryId", null);
               this.resultHandler.updateFeatured(null, null);
               return Unit.INSTANCE;
            }

            final ca.o_2.r2_2 category = (ca.o_2.r2_2)((ca.o_2.ea_2)data).getCategory();
            if (category != null && category.getProducts() != null) {
               this.activity.runOnUiThread(new CategoryUpdateRunnable(category, this.resultHandler, 3));
            } else {
               this.resultHandler.updateFeatured(null, null);
            }
         }
      } else {
         // This path logs under a different source label and never calls resultHandler, so the
         // featured view keeps its current state.
         ShopifyErrorLogger.logError(this.query, response, "Shopify Basket Widget", "getProductsByShopifyCategoryId", null);
      }

      return Unit.INSTANCE;
   }

   public ProductsByCategoryHandler2(ca.o_2.fa_2 query, FeaturedProductUpdater resultHandler, Activity activity) {
      this.query = query;
      this.resultHandler = resultHandler;
      this.activity = activity;
   }
}
