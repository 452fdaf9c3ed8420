package app.checkout;

import android.app.Activity;

import app.model.CategoryRealm;
import app.model.ProductInfo;
import app.ui.OrderReviewPrefs;
import app.ui.ProductListCallback;
import app.ui.ProductMapper;

import io.realm.Realm;
import io.realm.RealmList;

import java.util.ArrayList;

/**
 * Maps a collection's products, saves them, and hands the merged list to ProductsCallback. An
 * empty collection goes straight to the callback.
 */
public final class ProductsByCollectionRunnable implements Runnable {
    public final RealmList productInfos;
    public final ca.o_2.r2_2 query;
    public final Activity activity;
    public final String title;
    public final ProductListCallback callback;
    public final CategoryRealm realmList;
    public final ArrayList temp;

    public ProductsByCollectionRunnable(RealmList productsArr, ca.o_2.r2_2 cateArr, Activity productHandle, String productJsonFolderName, ProductListCallback productListCallback, CategoryRealm productHandle2, ArrayList tempArr) {
        this.productInfos = productsArr;
        this.query = cateArr;
        this.activity = productHandle;
        this.title = productJsonFolderName;
        this.callback = productListCallback;
        this.realmList = productHandle2;
        this.temp = tempArr;
    }

    @Override
    public final void run() {
        RealmList productInfos = this.productInfos;
        ca.o_2.r2_2 query = this.query;
        Activity activity = this.activity;
        String title = this.title;
        ProductListCallback callback = this.callback;
        CategoryRealm realmList = this.realmList;
        ArrayList temp = this.temp;
        RealmList products = new RealmList<>();
        // Earlier products are copied, so the list passed in is not changed here. Null means there
        // are none.
        if (productInfos != null) {
            products.addAll(productInfos);
        }
        if (query.n().n().size() > 0) {
            RealmList<ProductInfo> tempProds = ProductMapper.mapProducts(query.n().n());
            Realm.getDefaultInstance().close();
            OrderReviewPrefs.saveProducts(tempProds, new ProductsCallback(products, query, activity, title, callback, realmList, temp));
        } else {
            // With no products the callback gets an empty list, a count of 0 and a final 0.
            callback.onLoaded(new RealmList<>(), null, 0, query.n().p().n(), query.n().o(), 0);
        }
    }
}
