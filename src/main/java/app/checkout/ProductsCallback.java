/*
 * Bridges the save of a collection page to the page-loading step. ProductsByCollectionRunnable
 * passes one to OrderReviewPrefs.saveProducts along with its copied product list. Every field is
 * final and set once, so it keeps no mutable state.
 */
package app.checkout;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import app.model.CategoryRealm;
import app.ui.ProductListCallback;

import io.realm.RealmList;

import java.util.ArrayList;

/**
 * onResult may run on any thread. It posts a LoadPageTask to the main looper with the same flag,
 * arguments, products, category response, activity, category id, callback, sort and filters.
 */
public final class ProductsCallback implements ResultCallback {
    /**
     * Products gathered before this page, already copied away from the caller's list.
     */
    public final RealmList tempProducts;
    /**
     * The category response of the saved page, carried on to LoadPageTask unchanged.
     */
    public final ca.o_2.r2_2 category;
    public final Activity activity;
    public final String categoryId;
    public final ProductListCallback callback;
    public final CategoryRealm sort;
    public final ArrayList filters;

    public ProductsCallback(RealmList searchRealmList, ca.o_2.r2_2 category, Activity activity, String categoryId, ProductListCallback productListCallback, CategoryRealm categoryRealm, ArrayList filterList) {
        this.tempProducts = searchRealmList;
        this.category = category;
        this.activity = activity;
        this.categoryId = categoryId;
        this.callback = productListCallback;
        this.sort = categoryRealm;
        this.filters = filterList;
    }

    @Override
    public final void onResult(boolean success, Object[] args) {
        RealmList searchRealmList = this.tempProducts;
        ca.o_2.r2_2 category = this.category;
        Activity activity = this.activity;
        String categoryId = this.categoryId;
        ProductListCallback productListCallback = this.callback;
        CategoryRealm categoryRealm = this.sort;
        ArrayList filterList = this.filters;
        // A new main-looper Handler is made per call; the post returns at once, so the reporting
        // thread is not held up.
        new Handler(Looper.getMainLooper()).post(new LoadPageTask(success, args, searchRealmList, category, activity, categoryId, productListCallback, categoryRealm, filterList));
    }
}
