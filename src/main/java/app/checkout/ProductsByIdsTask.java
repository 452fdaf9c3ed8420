package app.checkout;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import app.graphql.ApiResponse;
import app.graphql.GraphQlMutations;
import app.model.ProductInfo;
import app.ui.BooleanCallback;
import app.ui.OrderReviewPrefs;
import app.ui.ProductMapper;

/**
 * One of total parallel product fetches sharing counter. callback.onComplete(true) fires once
 * counter reaches total.
 */
public final class ProductsByIdsTask implements Runnable {
    public final ApiResponse shopifyResponse;
    public final GraphQlMutations.LogBuilder session;
    public final AtomicInteger counter;
    public final int total;
    public final BooleanCallback callback;

    public ProductsByIdsTask(ApiResponse obj, GraphQlMutations.LogBuilder session, AtomicInteger counter, int total, BooleanCallback callback) {
        this.shopifyResponse = obj;
        this.session = session;
        this.counter = counter;
        this.total = total;
        this.callback = callback;
    }

    @Override // java.lang.Runnable
    public final void run() {
        ApiResponse obj = this.shopifyResponse;
        GraphQlMutations.LogBuilder session = this.session;
        AtomicInteger counter = this.counter;
        int total = this.total;
        BooleanCallback callback = this.callback;
        if (obj instanceof ApiResponse.ApiSuccess) {
            ApiResponse.ApiSuccess dto = (ApiResponse.ApiSuccess) obj;
            if (dto.result.hasErrors && !AppInitializer.hasUsableData(obj)) {
                ShopifyErrorLogger.logError(session, obj, "Shopify", "getShopifyProductsByIds", null);
                // A failed batch still counts toward total, so completion always fires, and it
                // reports true even when some batches failed.
                counter.getAndIncrement();
                if (counter.get() == total) {
                    callback.onComplete(true);
                }
            } else {
                ArrayList arrayList = new ArrayList<>();
                for (GraphQlMutations.VariantNode node : ((GraphQlMutations.ShopifyResponse) dto.result.data).getNodes()) {
                    // Null nodes, and nodes that map to null, are skipped. Every non-null node
                    // must be a ProductNode.
                    if (node != null) {
                        ProductInfo product = ProductMapper.toProductInfo((GraphQlMutations.ProductNode) node);
                        if (product != null) {
                            arrayList.add(product);
                        }
                    }
                }
                io.realm.Realm.Q();
                // On success, counting happens in CounterResultNotifier after the products are
                // saved.
                OrderReviewPrefs.saveProducts(arrayList, new CounterResultNotifier(counter, total, callback));
            }
        } else {
            ShopifyErrorLogger.logError(session, obj, "Shopify", "getShopifyProductsByIds", null);
            counter.getAndIncrement();
            if (counter.get() == total) {
                callback.onComplete(true);
            }
        }
    }
}
