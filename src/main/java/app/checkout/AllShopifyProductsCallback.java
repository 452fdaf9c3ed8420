/*
 * Turns one product-list response into a UI update. `invoke` receives a ca.b_2 and checks which
 * case it is. Failures are logged through ShopifyErrorLogger under "getAllShopifyProducts". Every
 * outcome goes to `activity.runOnUiThread`, so the ProductListCallback is reached on the main
 * thread whichever thread calls `invoke`. The query, realm list and sort are held from
 * construction, so each result is matched with the request that produced it.
 */
package app.checkout;

import android.app.Activity;

import app.model.CategoryRealm;
import app.tasks.CallbackFailureTask;
import app.ui.ProductListCallback;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class AllShopifyProductsCallback implements Function1 {
    public final ca.o_2.fa_2 query;
    public final Activity activity;
    public final ProductListCallback uiResponseCallback;
    public final io.realm.RealmList uiRealm;
    public final CategoryRealm sortData;

    public AllShopifyProductsCallback(ca.o_2.fa_2 query, Activity activity, ProductListCallback uiResponseCallback, io.realm.RealmList uiRealm, CategoryRealm sortData) {
        this.query = query;
        this.activity = activity;
        this.uiResponseCallback = uiResponseCallback;
        this.uiRealm = uiRealm;
        this.sortData = sortData;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        ca.o_2.fa_2 query = this.query;
        Activity activity = this.activity;
        ProductListCallback productListCallback = this.uiResponseCallback;
        io.realm.RealmList realm = this.uiRealm;
        CategoryRealm categoryRealm = this.sortData;
        ca.b_2 apiResponse = (ca.b_2) obj;
        // There are two failure paths. A ca.b_2.b_3 with `a.a` set, for which
        // `AppInitializer.hasUsableData` is false, gets failure code 3. Any other ca.b_2 type gets
        // code 1. A ca.b_2.b_3 with `a.a` set but usable data still goes to dispatch.
        if (apiResponse instanceof ca.b_2.b_3) {
            ca.b_2.b_3 apiSuccess = (ca.b_2.b_3) apiResponse;
            if (apiSuccess.a.a && !AppInitializer.hasUsableData(apiResponse)) {
                ShopifyErrorLogger.logError(query, apiResponse, "Shopify", "getAllShopifyProducts", null);
                activity.runOnUiThread(new CallbackFailureTask(productListCallback, 3));
            } else {
                // Usable data goes to DispatchRunnable together with the realm and sort that
                // were captured when the request was made.
                activity.runOnUiThread(new DispatchRunnable(realm, apiResponse, activity, categoryRealm, productListCallback, 0));
            }
        } else {
            ShopifyErrorLogger.logError(query, apiResponse, "Shopify", "getAllShopifyProducts", null);
            activity.runOnUiThread(new CallbackFailureTask(productListCallback, 1));
        }
        // Function1 must return a value, so `Unit.INSTANCE` is returned; the real result has
        // already been posted to the UI thread.
        return Unit.INSTANCE;
    }
}
