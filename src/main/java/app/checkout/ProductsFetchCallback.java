package app.checkout;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import app.model.CategoryRealm;
import app.ui.ProductListCallback;

import io.realm.RealmList;

import java.util.List;

/**
 * onResult may run on any thread. It posts a LoadMoreProductsTask to the main looper, passing the
 * flag, arguments, earlier products, query, activity, filters, category and callback unchanged.
 */
public final class ProductsFetchCallback implements ResultCallback {
    public final RealmList tempProducts;
    public final ca.o_2.f9_2 query;
    public final Activity activity;
    public final List filters;
    public final CategoryRealm listener;
    public final ProductListCallback callback;

    public ProductsFetchCallback(RealmList realmList, ca.o_2.f9_2 apiSyn, Activity activity, List list, CategoryRealm searchRealmList, ProductListCallback productListCallback) {
        this.tempProducts = realmList;
        this.query = apiSyn;
        this.activity = activity;
        this.filters = list;
        this.listener = searchRealmList;
        this.callback = productListCallback;
    }

    @Override
    public final void onResult(boolean z, Object[] objArr) {
        RealmList realmList = this.tempProducts;
        ca.o_2.f9_2 apiSyn = this.query;
        Activity activity = this.activity;
        List list = this.filters;
        CategoryRealm searchRealmList = this.listener;
        ProductListCallback productListCallback = this.callback;
        new Handler(Looper.getMainLooper()).post(new LoadMoreProductsTask(z, objArr, realmList, apiSyn, activity, list, searchRealmList, productListCallback));
    }
}
