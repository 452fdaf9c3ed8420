/*
 * Gathers products across paginated fetches. Each run adds one fetched page to a shared RealmList.
 * It then either reports the list to the ProductListCallback or starts another fetch from the last
 * edge's n() value. The same list is passed along, so later runs keep adding to it.
 */
package app.checkout;

import android.app.Activity;

import app.model.CategoryRealm;
import app.ui.AppNavigationUtils;
import app.ui.ProductListCallback;

import java.util.List;

public final class LoadMoreProductsTask implements Runnable {

    public final boolean success;
    public final Object[] results;
    public final io.realm.RealmList items;
    public final ca.o_2.f9_2 connection;
    public final Activity activity;
    public final List edges;
    public final CategoryRealm sort;
    public final ProductListCallback callback;

    public LoadMoreProductsTask(boolean success, Object[] results, io.realm.RealmList collected, ca.o_2.f9_2 connection, Activity hostActivity, List edges, CategoryRealm categoryRealm, ProductListCallback productListCallback) {
        this.success = success;
        this.results = results;
        this.items = collected;
        this.connection = connection;
        this.activity = hostActivity;
        this.edges = edges;
        this.sort = categoryRealm;
        this.callback = productListCallback;
    }

    @Override
    public final void run() {
        boolean success = this.success;
        Object[] results = this.results;
        io.realm.RealmList collected = this.items;
        ca.o_2.f9_2 connection = this.connection;
        Activity hostActivity = this.activity;
        List edges = this.edges;
        CategoryRealm categoryRealm = this.sort;
        ProductListCallback productListCallback = this.callback;
        if (success) {
            // A null first entry adds nothing, but an empty results array throws here.
            io.realm.RealmList loaded = (io.realm.RealmList) results[0];
            if (loaded != null) {
                collected.addAll(loaded);
            }
            // Keeps loading pages until a full page is collected or there are no more pages.
            if (collected.size() >= AppNavigationUtils.pageSize() || !connection.p().n()) {
                // The list is delivered when it reaches the page size or p().n() is false. For
                // example, with a page size of 20, a list of 12 with p().n() true fetches again,
                // while 23 or p().n() false delivers. The edges list must be non-empty, or get
                // throws.
                productListCallback.onLoaded(collected, ((ca.o_2.i9_2) edges.get(edges.size() - 1)).n(), collected.size(), connection.p().n(), connection.o(), 0);
            } else {
                // Passing the same collected list lets the next run count from the current total.
                AppInitializer.fetchMoreProducts(hostActivity, ((ca.o_2.i9_2) edges.get(edges.size() - 1)).n(), categoryRealm, productListCallback, collected);
            }
        } else {
            // On failure an empty list with count 0 is reported, and items gathered by earlier
            // runs are not passed on.
            productListCallback.onLoaded(new io.realm.RealmList<>(), null, 0, connection.p().n(), null, 0);
        }
    }
}
