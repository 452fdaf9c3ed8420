/*
 * Maps the nodes of a products-by-ids response to ProductInfo models and saves them through
 * OrderReviewPrefs.saveProducts, with a ResultNotifyCallback wrapping the caller's callback. Two
 * responses are logged under getShopifyProductsByIds and report false at once: one that is not a
 * ca.b_2.b_3, and one with the a.a flag that hasPartialData rejects.
 */
package app.checkout;

import java.util.ArrayList;
import java.util.List;

import app.ui.BooleanCallback;
import app.ui.OrderReviewPrefs;
import app.ui.ProductMapper;
import io.realm.Realm;
import app.model.ProductInfo;

public final class ShopifyProductsRunnable implements Runnable {
    public final ca.b_2 response;
    public final ca.o_2.fa_2 query;
    public final BooleanCallback callback;

    @Override
    public final void run() {
        ca.b_2 response = this.response;
        ca.o_2.fa_2 query = this.query;
        BooleanCallback callback = this.callback;

        if (response instanceof ca.b_2.b_3) {
            if (((ca.b_2.b_3) response).a.a && !AppInitializer.hasPartialData(response)) {
                ShopifyErrorLogger.logError(query, response, "Shopify", "getShopifyProductsByIds", null);
                callback.onComplete(false);
            } else {
                List<ProductInfo> productList = new ArrayList<>();
                // Null nodes, and nodes the mapper turns into null, are skipped. With five nodes
                // of which one is null, at most four products are saved.
                for (ca.o_2.x7_2 variantNode : ((ca.o_2.ea_2) ((ca.b_2.b_3) response).a.b).getNodes()) {
                    if (variantNode != null) {
                        ProductInfo product = ProductMapper.toProductModel((ca.o_2.d9_2) variantNode);
                        if (product != null) {
                            productList.add(product);
                        }
                    }
                }
                Realm.getDefaultInstance();
                OrderReviewPrefs.saveProducts(productList,
                        new ResultNotifyCallback(callback));
            }
        } else {
            ShopifyErrorLogger.logError(query, response, "Shopify", "getShopifyProductsByIds", null);
            callback.onComplete(false);
        }
    }

    public ShopifyProductsRunnable(ca.b_2 response, ca.o_2.fa_2 query, BooleanCallback callback) {
        this.response = response;
        this.query = query;
        this.callback = callback;
    }
}
