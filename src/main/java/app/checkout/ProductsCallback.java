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
 * arguments, products, query, activity, title, callback, category and filters.
 */
public final class ProductsCallback implements ResultCallback {
    public final RealmList tempProducts;
    public final ca.o_2.r2_2 query;
    public final Activity activity;
    public final String collectionTitle;
    public final ProductListCallback callback;
    public final CategoryRealm listener;
    public final ArrayList filters;

    public ProductsCallback(RealmList searchRealmList, ca.o_2.r2_2 query, Activity activity, String str, ProductListCallback productListCallback, CategoryRealm categoryRealm, ArrayList filterList) {
        this.tempProducts = searchRealmList;
        this.query = query;
        this.activity = activity;
        this.collectionTitle = str;
        this.callback = productListCallback;
        this.listener = categoryRealm;
        this.filters = filterList;
    }

    @Override
    public final void onResult(boolean z, Object[] objArr) {
        RealmList searchRealmList = this.tempProducts;
        ca.o_2.r2_2 query = this.query;
        Activity activity = this.activity;
        String str = this.collectionTitle;
        ProductListCallback productListCallback = this.callback;
        CategoryRealm categoryRealm = this.listener;
        ArrayList filterList = this.filters;
        new Handler(Looper.getMainLooper()).post(new LoadPageTask(z, objArr, searchRealmList, query, activity, str, productListCallback, categoryRealm, filterList));
    }
}
