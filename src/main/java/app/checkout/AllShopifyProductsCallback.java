package app.checkout;

import android.app.Activity;

import app.graphql.ApiResponse;
import app.graphql.GraphQlMutations;
import app.model.CategoryRealm;
import app.tasks.CallbackErrorTask;
import app.tasks.CallbackFailureTask;
import app.ui.ProductListCallback;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Handles an all-products response. Every outcome reaches productListCallback through
 * activity.runOnUiThread, and each failure is logged before anything is posted.
 */
public final class AllShopifyProductsCallback implements Function1 {
    public final GraphQlMutations.LogBuilder session;
    public final Activity activity;
    public final ProductListCallback uiResponseCallback;
    public final io.realm.RealmList uiRealm;
    public final CategoryRealm sortData;

    public AllShopifyProductsCallback(GraphQlMutations.LogBuilder session, Activity activity, ProductListCallback uiResponseCallback, io.realm.RealmList uiRealm, CategoryRealm sortData) {
        this.session = session;
        this.activity = activity;
        this.uiResponseCallback = uiResponseCallback;
        this.uiRealm = uiRealm;
        this.sortData = sortData;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        GraphQlMutations.LogBuilder logBuilder = this.session;
        Activity activity = this.activity;
        ProductListCallback productListCallback = this.uiResponseCallback;
        io.realm.RealmList realm = this.uiRealm;
        CategoryRealm categoryRealm = this.sortData;
        ApiResponse apiResponse = (ApiResponse) obj;
        if (apiResponse instanceof ApiResponse.ApiSuccess) {
            ApiResponse.ApiSuccess apiSuccess = (ApiResponse.ApiSuccess) apiResponse;
            // GraphQL errors are tolerated as long as hasUsableData still finds data to show.
            if (apiSuccess.result.hasErrors && !AppInitializer.hasUsableData(apiResponse)) {
                ShopifyErrorLogger.logError(logBuilder, apiResponse, "Shopify", "getAllShopifyProducts", null);
                activity.runOnUiThread(new CallbackFailureTask(productListCallback, 3));
            } else {
                // Usable data goes to CategoryUpdateTask together with the realm and sort that
                // were captured when the request was made.
                activity.runOnUiThread(new CategoryUpdateTask(realm, apiResponse, activity, categoryRealm, productListCallback, 0));
            }
        } else {
            ShopifyErrorLogger.logError(logBuilder, apiResponse, "Shopify", "getAllShopifyProducts", null);
            activity.runOnUiThread(new CallbackErrorTask(productListCallback, 1));
        }
        return Unit.INSTANCE;
    }
}
