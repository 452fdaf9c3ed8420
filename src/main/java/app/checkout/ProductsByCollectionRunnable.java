/*
 * Handles one page of products from a collection's category response. Earlier products are copied
 * into a new list, and the page's products in category.n().n() are mapped with
 * ProductMapper.mapProducts and saved. A ProductsCallback then carries the list, response,
 * activity, id, callback, sort and filters to the next step. An empty page skips saving and goes
 * straight to the callback with an empty list and a count of 0.
 */
package app.checkout;

import android.app.Activity;

import app.model.CategoryRealm;
import app.model.ProductInfo;
import app.ui.OrderReviewPrefs;
import app.ui.ProductListCallback;
import app.ui.ProductMapper;

import io.realm.Realm;
import io.realm.RealmList;

import java.util.ArrayList;

public final class ProductsByCollectionRunnable implements Runnable {
    public final RealmList productInfos;
    public final ca.o_2.r2_2 category;
    public final Activity activity;
    public final String categoryId;
    public final ProductListCallback callback;
    public final CategoryRealm sort;
    public final ArrayList filters;

    public ProductsByCollectionRunnable(RealmList productInfos, ca.o_2.r2_2 category, Activity activity, String categoryId, ProductListCallback productListCallback, CategoryRealm sort, ArrayList filters) {
        this.productInfos = productInfos;
        this.category = category;
        this.activity = activity;
        this.categoryId = categoryId;
        this.callback = productListCallback;
        this.sort = sort;
        this.filters = filters;
    }

    @Override
    public final void run() {
        RealmList productInfos = this.productInfos;
        ca.o_2.r2_2 category = this.category;
        Activity activity = this.activity;
        String categoryId = this.categoryId;
        ProductListCallback callback = this.callback;
        CategoryRealm sort = this.sort;
        ArrayList filters = this.filters;
        // The copy leaves the caller's list unmodified here; a null list starts it empty.
        RealmList products = new RealmList<>();
        if (productInfos != null) {
            products.addAll(productInfos);
        }
        // category and its n() must be non-null, since both are used without checks.
        if (category.n().n().size() > 0) {
            RealmList<ProductInfo> tempProds = ProductMapper.mapProducts(category.n().n());
            // The default Realm is fetched and closed at once; nothing is read from it.
            Realm.getDefaultInstance().close();
            OrderReviewPrefs.saveProducts(tempProds, new ProductsCallback(products, category, activity, categoryId, callback, sort, filters));
        } else {
            callback.onLoaded(new RealmList<>(), null, 0, category.n().p().n(), category.n().o(), 0);
        }
    }
}
