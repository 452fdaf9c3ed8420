/*
 * Starts loading a product for the customize-product screen. It shows the activity's progress
 * dialog first, so the dialog is visible while the request runs. It then fetches the product by
 * its id as decimal text and hands the answer to a ProductDetailHolder that carries the handler,
 * the product id and the variant id.
 */
package app.handlers;

import com.belrito.base.activity.CustomizeProductDetailActivity;
import com.belrito.base.activity.ProductDetailHolder;

import app.checkout.AppInitializer;

public final class CustomizeFetchRunnable implements Runnable {
  public final CustomizeProductDetailActivity.DetailHandler listener;
  public final long productId;
  public final long variantId;

  public CustomizeFetchRunnable(CustomizeProductDetailActivity.DetailHandler listener, long productId, long variantId) {
    this.listener = listener; this.productId = productId; this.variantId = variantId;
  }

  @Override public void run() {
    CustomizeProductDetailActivity.DetailHandler listener = this.listener;
    long productId = this.productId;
    long variantId = this.variantId;
    listener.activity.progressDialog.show();
    AppInitializer.fetchProduct(String.valueOf(productId), new ProductDetailHolder(listener, productId, variantId));
  }
}
