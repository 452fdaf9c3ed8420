/*
 * Carries the context of a product-connection page across an asynchronous step and resumes it on
 * the main thread. Every field is final, so each onResult builds a fresh Handler and
 * LoadMoreProductsTask from the same stored values.
 */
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
 * flag, arguments, earlier products, connection, activity, edges, category and callback unchanged.
 */
public final class ProductsFetchCallback implements ResultCallback {
    public final RealmList tempProducts;
    /**
     * The product connection of the current page, passed on to LoadMoreProductsTask.
     */
    public final ca.o_2.f9_2 connection;
    public final Activity activity;
    /**
     * The edges handed in with the connection, forwarded unchanged.
     */
    public final List edges;
    public final CategoryRealm sort;
    public final ProductListCallback callback;

    public ProductsFetchCallback(RealmList realmList, ca.o_2.f9_2 connection, Activity activity, List edges, CategoryRealm sort, ProductListCallback productListCallback) {
        this.tempProducts = realmList;
        this.connection = connection;
        this.activity = activity;
        this.edges = edges;
        this.sort = sort;
        this.callback = productListCallback;
    }

    @Override
    public final void onResult(boolean success, Object[] args) {
        RealmList realmList = this.tempProducts;
        ca.o_2.f9_2 connection = this.connection;
        Activity activity = this.activity;
        List edges = this.edges;
        CategoryRealm sort = this.sort;
        ProductListCallback productListCallback = this.callback;
        // The post returns at once; the task runs later, after work already queued on the main
        // thread.
        new Handler(Looper.getMainLooper()).post(new LoadMoreProductsTask(success, args, realmList, connection, activity, edges, sort, productListCallback));
    }
}
