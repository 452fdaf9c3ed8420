/*
 * Handles one response out of `total` product lookups that share a completion callback. All tasks
 * in the group share one AtomicInteger. A failed or unusable response increments it here and calls
 * `onComplete(true)` once it reaches `total`. A usable response maps its nodes to ProductInfo and
 * passes them to `OrderReviewPrefs.saveProducts` with a CounterResultNotifier holding the same
 * counter, total and callback.
 */
package app.checkout;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import app.model.ProductInfo;
import app.ui.BooleanCallback;
import app.ui.OrderReviewPrefs;
import app.ui.ProductMapper;

public final class ProductsByIdsTask implements Runnable {
    public final ca.b_2 shopifyResponse;
    public final ca.o_2.fa_2 query;
    public final AtomicInteger counter;
    public final int total;
    public final BooleanCallback callback;

    public ProductsByIdsTask(ca.b_2 response, ca.o_2.fa_2 query, AtomicInteger counter, int total, BooleanCallback callback) {
        this.shopifyResponse = response;
        this.query = query;
        this.counter = counter;
        this.total = total;
        this.callback = callback;
    }

    @Override // java.lang.Runnable
    public final void run() {
        ca.b_2 obj = this.shopifyResponse;
        ca.o_2.fa_2 query = this.query;
        AtomicInteger counter = this.counter;
        int total = this.total;
        BooleanCallback callback = this.callback;
        if (obj instanceof ca.b_2.b_3) {
            ca.b_2.b_3 dto = (ca.b_2.b_3) obj;
            if (dto.a.a && !AppInitializer.hasUsableData(obj)) {
                ShopifyErrorLogger.logError(query, obj, "Shopify", "getShopifyProductsByIds", null);
                counter.getAndIncrement();
                // The increment and the check are separate steps: `getAndIncrement`'s return value
                // is ignored and `get()` is read afterwards. With `total` 3, the third increment
                // makes `get()` return 3 and `onComplete(true)` runs. The callback receives true
                // on this failure path as well.
                if (counter.get() == total) {
                    callback.onComplete(true);
                }
            } else {
                ArrayList arrayList = new ArrayList<>();
                // Null nodes are skipped, and so are nodes that `ProductMapper.toProductInfo` maps
                // to null. The saved list can therefore be shorter than the node list, or empty.
                for (ca.o_2.x7_2 node : ((ca.o_2.ea_2) dto.a.b).getNodes()) {
                    if (node != null) {
                        ProductInfo product = ProductMapper.toProductInfo((ca.o_2.d9_2) node);
                        if (product != null) {
                            arrayList.add(product);
                        }
                    }
                }
                io.realm.Realm.getDefaultInstance();
                // Completion for this response is left to CounterResultNotifier, which receives
                // the shared counter, total and callback; nothing is incremented here.
                OrderReviewPrefs.saveProducts(arrayList, new CounterResultNotifier(counter, total, callback));
            }
        } else {
            ShopifyErrorLogger.logError(query, obj, "Shopify", "getShopifyProductsByIds", null);
            counter.getAndIncrement();
            if (counter.get() == total) {
                callback.onComplete(true);
            }
        }
    }
}
