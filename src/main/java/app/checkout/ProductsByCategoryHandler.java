/*
 * Routes each outcome of a products-by-category query. A usable product list goes to
 * ProductsByCollectionRunnable along with the products Realm list, category id, category record
 * and filters. Two failure paths call onProductsLoaded with all nulls and 0 directly on the
 * calling thread. A missing product list and a response that is not ca.b_2.b_3 are instead handed
 * to runnables on the activity's UI thread. Every failure except the missing product list is
 * logged under getProductsByShopifyCategoryId.
 */
package app.checkout;

import android.app.Activity;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import app.ui.ProductListCallback;
import io.realm.RealmList;
import app.model.CategoryRealm;

/**
 * Handles one page of a category's products. Usable data is processed on the activity's UI thread
 * by ProductsByCollectionRunnable.
 */
public final class ProductsByCategoryHandler implements Function1 {
    public final ca.o_2.fa_2 query;
    public final ProductListCallback listener;
    public final Activity activity;
    public final RealmList realmProducts;
    public final String categoryId;
    public final CategoryRealm categoryRealm;
    public final ArrayList filters;

    @Override
    public final Object invoke(Object obj) {
        ca.o_2.fa_2 query = this.query;
        ProductListCallback listener = this.listener;
        Activity activity = this.activity;
        RealmList realmProducts = this.realmProducts;
        String categoryId = this.categoryId;
        CategoryRealm categoryRealm = this.categoryRealm;
        ArrayList filters = this.filters;
        ca.b_2 response = (ca.b_2) obj;
        if (response instanceof ca.b_2.b_3) {
            // The a.a flag alone does not stop processing. When AppInitializer.hasPartialData
            // accepts the response, it falls through and is handled like one without the flag.
            if (((ca.b_2.b_3) response).a.a && !AppInitializer.hasPartialData(response)) {
                ShopifyErrorLogger.logError(query, response, "Shopify", "getProductsByShopifyCategoryId", null);
                listener.onProductsLoaded(null, null, null, null, null, 0);
            } else {
                fa.a_2 cacheStore = ((ca.b_2.b_3) response).a.b;
                if (cacheStore == null) {
                    ShopifyErrorLogger.logError(query, response, "Shopify", "getProductsByShopifyCategoryId", null);
                    listener.onProductsLoaded(null, null, null, null, null, 0);
                } else {
                    // q() may return null, and so may its product list. Either case posts
                    // com.appsflyer.internal.d_2 with the listener, and nothing is logged.
                    ca.o_2.r2_2 categoryResponse = (ca.o_2.r2_2) ((ca.o_2.ea_2) cacheStore).q();
                    if (categoryResponse != null && categoryResponse.getProducts() != null) {
                        activity.runOnUiThread(new ProductsByCollectionRunnable(realmProducts, categoryResponse, activity, categoryId, listener, categoryRealm, filters));
                    } else {
                        activity.runOnUiThread(new com.appsflyer.internal.d_2(listener, 7));
                    }
                }
            }
        } else {
            // Non-success responses are logged, and the listener is told of failure on the UI thread.
            ShopifyErrorLogger.logError(query, response, "Shopify", "getProductsByShopifyCategoryId", null);
            activity.runOnUiThread(new app.tasks.CallbackFailureTask(listener, 1));
        }
        return Unit.INSTANCE;
    }

    public ProductsByCategoryHandler(ca.o_2.fa_2 query, ProductListCallback listener, Activity activity, RealmList realmProducts, String categoryId, CategoryRealm categoryRealm, ArrayList filters) {
        this.query = query;
        this.listener = listener;
        this.activity = activity;
        this.realmProducts = realmProducts;
        this.categoryId = categoryId;
        this.categoryRealm = categoryRealm;
        this.filters = filters;
    }
}
