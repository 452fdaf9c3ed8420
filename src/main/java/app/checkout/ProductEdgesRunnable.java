/*
 * Expects a ca.b_2.b_3 result, which is cast without a check, whose data s() holds a product
 * connection with edges, productFilters and the values read by n() and o(). Earlier products are
 * copied into a new holder, each edge whose node is a ca.o_2.d9_2 is mapped by
 * ProductMapper.mapProduct, and the new products are saved through OrderReviewPrefs.saveProducts.
 * The MainThreadCallback given to that call receives the holder, the connection, the query
 * context, the unfiltered edges and the raw result.
 */
package app.checkout;

import android.app.Activity;

import app.model.CategoryRealm;
import app.model.ProductInfo;
import app.ui.OrderReviewPrefs;
import app.ui.ProductListCallback;
import app.ui.ProductMapper;

import io.realm.Realm;
import io.realm.RealmList;

import java.util.Iterator;
import java.util.List;

/**
 * Maps one page of product edges, saves them, and hands the merged list to a MainThreadCallback. A
 * page with no edges goes straight to the callback.
 */
public final class ProductEdgesRunnable implements Runnable {
    public final RealmList products;
    public final ca.b_2 result;
    public final Activity activity;
    public final String query;
    public final String collectionId;
    public final List filters;
    public final CategoryRealm sort;
    public final ProductListCallback callback;

    public ProductEdgesRunnable(RealmList realmList, ca.b_2 apiResponse, Activity fragmentActivity, String query, String collectionId, List filters, CategoryRealm sort, ProductListCallback productListCallback) {
        this.products = realmList;
        this.result = apiResponse;
        this.activity = fragmentActivity;
        this.query = query;
        this.collectionId = collectionId;
        this.filters = filters;
        this.sort = sort;
        this.callback = productListCallback;
    }

    @Override
    public final void run() {
        RealmList totalProducts = this.products;
        ca.b_2 result = this.result;
        Activity activity = this.activity;
        String query = this.query;
        String collectionId = this.collectionId;
        List filters = this.filters;
        CategoryRealm sort = this.sort;
        ProductListCallback callback = this.callback;
        // Copying into a fresh list leaves the caller's list unmodified by this runnable; a null
        // list starts the holder empty.
        RealmList productsHolder = new RealmList<>();
        if (totalProducts != null) {
            productsHolder.addAll(totalProducts);
        }
        ca.b_2.b_3 successResult = (ca.b_2.b_3) result;
        ca.o_2.ma_2 products = ((ca.o_2.ea_2) successResult.a.b).s();
        List edgesArr = (List) products.e("edges");
        if (edgesArr.size() > 0) {
            RealmList productsNew = new RealmList<>();
            Iterator it = edgesArr.iterator();
            while (it.hasNext()) {
                ca.o_2.oa_2 edge = (ca.o_2.oa_2) it.next();
                // Null edges, nodes of other types and products for which mapProduct returns null
                // are skipped, so productsNew can be shorter than edgesArr.
                if (edge != null && (ca.o_2.la_2) edge.e("node") instanceof ca.o_2.d9_2) {
                    ProductInfo productInfo = ProductMapper.mapProduct((ca.o_2.d9_2) (ca.o_2.la_2) edge.e("node"));
                    if (productInfo != null) {
                        productsNew.add(productInfo);
                    }
                }
            }
            // A default Realm instance is fetched and closed at once; nothing is read from it
            // here.
            Realm.getDefaultInstance().close();
            OrderReviewPrefs.saveProducts(productsNew, new MainThreadCallback(productsHolder, products, activity, query, collectionId, filters, edgesArr, sort, callback, result));
        } else {
            // With no edges the callback gets an empty list, a count of 0 and the response's
            // productFilters.
            callback.onLoaded(new RealmList<>(), null, 0, products.n().n(), (List) ((ca.o_2.ea_2) successResult.a.b).s().e("productFilters"), products.o());
        }
    }
}
