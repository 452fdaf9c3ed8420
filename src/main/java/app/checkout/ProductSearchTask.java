/*
 * Continues a collection product load after one page has been saved. It uses the products
 * accumulated so far and either fetches another page through AppInitializer.fetchCollectionPage,
 * passing the same list so the next run appends to it, or makes a single onProducts report. This
 * way, short pages are chained until the list reaches AppNavigationUtils.pageSize() or the
 * connection has no next page. Both branches of the success path read the last element of edges,
 * so edges must not be empty.
 */
package app.checkout;

import android.app.Activity;

import app.ui.AppNavigationUtils;
import app.ui.ProductListCallback;

import java.util.List;

import app.model.CategoryRealm;


// Adds a loaded page to the product list, then either requests the next page while the list
// is shorter than a page and more pages exist, or hands the products, the last cursor and
// the product filters to the ProductListCallback.
public final class ProductSearchTask implements Runnable {
    public final boolean success;
    public final Object[] results;
    public final io.realm.RealmList products;
    public final ca.o_2.ma_2 filter;
    public final Activity activity;
    public final String query;
    public final String collectionId;
    public final List filters;
    public final List edges;
    public final CategoryRealm sort;
    public final ProductListCallback callback;
    public final ca.b_2 response;

    @Override
    public final void run() {
        boolean success = this.success;
        Object[] results = this.results;
        io.realm.RealmList products = this.products;
        ca.o_2.ma_2 filter = this.filter;
        Activity activity = this.activity;
        String query = this.query;
        String collectionId = this.collectionId;
        List filters = this.filters;
        List edges = this.edges;
        CategoryRealm sort = this.sort;
        ProductListCallback callback = this.callback;
        ca.b_2 response = this.response;
        if (success) {
            // results[0] holds the saved products of this page; null adds nothing but still allows
            // paging or reporting.
            io.realm.RealmList result = (io.realm.RealmList) results[0];
            if (result != null) {
                products.addAll(result);
            }
            // With a page size of 20, 8 products so far and a next page, another fetch starts
            // after the last edge's cursor; with 20 or more products, or no next page, the result
            // is reported.
            if (products.size() < AppNavigationUtils.pageSize() && filter.getPageInfo().hasNextPage()) {
                // The same products list and callback are passed on, so only the final run in the
                // chain calls onProducts.
                AppInitializer.fetchCollectionPage(activity, query, collectionId, filters, (String) ((ca.o_2.i9_2) edges.get(edges.size() - 1)).e("cursor"), sort, callback, products, null);
            } else {
                // The count reported is the accumulated size, not this page's size; the filters
                // come from the response's "productFilters" and the total from the connection.
                callback.onProducts(products, (String) ((ca.o_2.i9_2) edges.get(edges.size() - 1)).e("cursor"), products.size(), filter.getPageInfo().hasNextPage(),
                        (List) ((ca.o_2.ea_2) ((ca.b_2.b_3) response).a.b).s().e("productFilters"), filter.getTotalCount());
            }
        } else {
            // On failure, the products gathered in earlier pages are dropped from the report, but
            // the next-page flag and total count still come from the connection.
            callback.onProducts(new io.realm.RealmList<>(), null, 0, filter.getPageInfo().hasNextPage(), null, filter.getTotalCount());
        }
    }

    public ProductSearchTask(boolean success, Object[] results, io.realm.RealmList products, ca.o_2.ma_2 filter, Activity activity,
                String query, String collectionId, List filters, List edges,
                CategoryRealm sort, ProductListCallback callback, ca.b_2 response) {
        this.success = success;
        this.results = results;
        this.products = products;
        this.filter = filter;
        this.activity = activity;
        this.query = query;
        this.collectionId = collectionId;
        this.filters = filters;
        this.edges = edges;
        this.sort = sort;
        this.callback = callback;
        this.response = response;
    }
}
