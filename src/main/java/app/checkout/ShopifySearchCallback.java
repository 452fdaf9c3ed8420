/*
 * Handles a product search response for a list screen and logs failures as
 * "getShopifySearchProducts". Every outcome is posted to the activity's UI thread. Usable data
 * goes to ProductEdgesRunnable with the search term, collection id, filters and sort held from
 * construction.
 */
package app.checkout;

import android.app.Activity;

import java.util.List;

import app.model.CategoryRealm;
import app.ui.ProductListCallback;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ShopifySearchCallback implements Function1 {
    public final ca.o_2.fa_2 request;
    public final Activity activity;
    public final ProductListCallback uiResponseCallback;
    public final io.realm.RealmList uiRealm;
    public final String query;
    public final String collectionId;
    public final List filters;
    public final CategoryRealm sortData;

    public ShopifySearchCallback(ca.o_2.fa_2 request, Activity activity, ProductListCallback uiResponseCallback, io.realm.RealmList uiRealm, String query, String collectionId, List filters, CategoryRealm sortData) {
        this.request = request;
        this.activity = activity;
        this.uiResponseCallback = uiResponseCallback;
        this.uiRealm = uiRealm;
        this.query = query;
        this.collectionId = collectionId;
        this.filters = filters;
        this.sortData = sortData;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        ca.o_2.fa_2 request = this.request;
        Activity activity = this.activity;
        ProductListCallback productListCallback = this.uiResponseCallback;
        io.realm.RealmList realm = this.uiRealm;
        String searchTerm = this.query;
        String collectionId = this.collectionId;
        List filters = this.filters;
        CategoryRealm categoryRealm = this.sortData;
        ca.b_2 apiResponse = (ca.b_2) obj;
        // Unlike AllShopifyProductsCallback, a response that is not a ca.b_2.b_3 also uses failure
        // code 3, not 1. Both failure kinds therefore reach the ProductListCallback the same way.
        if (apiResponse instanceof ca.b_2.b_3) {
            // A ca.b_2.b_3 with `a.a` set still takes the success path if
            // `AppInitializer.hasUsableData` finds data.
            if (((ca.b_2.b_3) apiResponse).a.a && !AppInitializer.hasUsableData(apiResponse)) {
                ShopifyErrorLogger.logError(request, apiResponse, "Shopify", "getShopifySearchProducts", null);
                activity.runOnUiThread(new app.tasks.CallbackFailureTask(productListCallback, 3));
            } else {
                // ProductEdgesRunnable receives the response and realm list together with the
                // search parameters held since construction, so results are built against the
                // request that produced them.
                activity.runOnUiThread(new ProductEdgesRunnable(realm, apiResponse, activity, searchTerm, collectionId, filters, categoryRealm, productListCallback));
            }
        } else {
            ShopifyErrorLogger.logError(request, apiResponse, "Shopify", "getShopifySearchProducts", null);
            activity.runOnUiThread(new app.tasks.CallbackFailureTask(productListCallback, 3));
        }
        return Unit.INSTANCE;
    }
}
