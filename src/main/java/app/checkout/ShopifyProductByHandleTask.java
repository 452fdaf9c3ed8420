/*
 * Processes a product-by-handle response: the product node is mapped to a ProductInfo and saved
 * through OrderReviewPrefs, and ProductSaveCallback then reports to the BooleanCallback. Every
 * other outcome calls onComplete(false) here. Each of those paths logs first, except when mapping
 * yields null.
 */
package app.checkout;

import app.model.ProductInfo;
import app.ui.BooleanCallback;
import app.ui.ProductMapper;
import app.ui.OrderReviewPrefs;
import io.realm.Realm;

public final class ShopifyProductByHandleTask implements Runnable {
   public final ca.b_2 response;
   public final ca.o_2.fa_2 query;
   public final BooleanCallback callback;

   @Override
   public final void run() {
      ca.b_2 response = this.response;
      ca.o_2.fa_2 query = this.query;
      BooleanCallback callback = this.callback;
      if (response instanceof ca.b_2.b_3) {
         // A set a.a that comes with a network error is still read as data below.
         if (((ca.b_2.b_3)response).a.a && !AppInitializer.hasNetworkError(response)) {
            ShopifyErrorLogger.logError(query, response, "Shopify", "getShopifyProductByHandle", null);
            callback.onComplete(false);
         } else {
            // This cast and the read of product are outside any try, so a null or differently
            // typed a.b throws out of run.
            ca.o_2.d9_2 productNode = (ca.o_2.d9_2)((ca.o_2.ea_2)((ca.b_2.b_3)response).a.b).e("product");
            if (productNode != null) {
               ProductInfo product = ProductMapper.map(productNode);
               if (product != null) {
                  Realm.getDefaultInstance();
                  // On this path onComplete is not called here; the result arrives later through
                  // ProductSaveCallback.
                  OrderReviewPrefs.saveProduct(product, new ProductSaveCallback(callback));
               } else {
                  callback.onComplete(false);
               }
            } else {
               ShopifyErrorLogger.logError(query, response, "Shopify", "getShopifyProductByHandle", null);
               callback.onComplete(false);
            }
         }
      } else {
         ShopifyErrorLogger.logError(query, response, "Shopify", "getShopifyProductByHandle", null);
         callback.onComplete(false);
      }

   }

   public ShopifyProductByHandleTask(ca.b_2 response, ca.o_2.fa_2 query, BooleanCallback callback) {
      this.response = response;
      this.query = query;
      this.callback = callback;
   }
}
