/*
 * Gathers one category's products across paginated fetches. Each run adds a fetched page to a
 * shared RealmList. It then either delivers the list to the ProductListCallback or fetches the
 * next page with the same category id, sort options, filters and list. Paging data is read from
 * the response's n() on every run.
 */
package app.checkout;

import android.app.Activity;

import app.model.CategoryRealm;
import app.ui.AppNavigationUtils;
import app.ui.ProductListCallback;

import java.util.ArrayList;

public final class LoadPageTask implements Runnable {

    public final boolean success;
    public final Object[] results;
    public final io.realm.RealmList items;
    public final ca.o_2.r2_2 response;
    public final Activity activity;
    public final String categoryId;
    public final ProductListCallback callback;
    public final CategoryRealm sort;
    public final ArrayList filters;

    public LoadPageTask(boolean success, Object[] results, io.realm.RealmList collected, ca.o_2.r2_2 categoryResponse, Activity hostActivity, String categoryId, ProductListCallback productListCallback, CategoryRealm categoryRealm, ArrayList filters) {
        this.success = success;
        this.results = results;
        this.items = collected;
        this.response = categoryResponse;
        this.activity = hostActivity;
        this.categoryId = categoryId;
        this.callback = productListCallback;
        this.sort = categoryRealm;
        this.filters = filters;
    }

    @Override
    public final void run() {
        boolean success = this.success;
        Object[] results = this.results;
        io.realm.RealmList collected = this.items;
        ca.o_2.r2_2 categoryResponse = this.response;
        Activity hostActivity = this.activity;
        String categoryId = this.categoryId;
        ProductListCallback productListCallback = this.callback;
        CategoryRealm categoryRealm = this.sort;
        ArrayList filters = this.filters;
        if (success) {
            // A null first entry adds nothing, but an empty results array throws here.
            io.realm.RealmList loaded = (io.realm.RealmList) results[0];
            if (loaded != null) {
                collected.addAll(loaded);
            }
            // Keeps loading pages until a full page is collected or there are no more pages.
            if (!categoryResponse.n().p().n() || collected.size() >= AppNavigationUtils.pageSize()) {
                // The list is delivered when p().n() is false or the count reaches the page size.
                // For example, with a page size of 20, 25 collected items are delivered in one go,
                // while 8 items with p().n() true start another fetch. The edge list from n().n()
                // must be non-empty.
                productListCallback.onLoaded(collected, ((ca.o_2.i9_2) categoryResponse.n().n().get(categoryResponse.n().n().size() - 1)).n(), collected.size(), categoryResponse.n().p().n(), categoryResponse.n().o(), 0);
            } else {
                // The next fetch starts from the last edge's n() value and gets the same list, so
                // its run keeps counting from here.
                AppInitializer.fetchProductPage(hostActivity, ((ca.o_2.i9_2) categoryResponse.n().n().get(categoryResponse.n().n().size() - 1)).n(), categoryId, productListCallback, categoryRealm, collected, filters);
            }
        } else {
            // Failure drops anything already collected and reports an empty list with count 0.
            productListCallback.onLoaded(new io.realm.RealmList<>(), null, 0, categoryResponse.n().p().n(), null, 0);
        }
    }
}
