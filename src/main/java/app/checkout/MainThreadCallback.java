/*
 * Keeps the state of a product search across an asynchronous step. The constructor captures all
 * ten values, and onResult adds the success flag and data. Posting through a Handler on the main
 * Looper means ProductSearchTask runs on the UI thread even when onResult is called from a worker
 * thread.
 */
package app.checkout;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.List;

import app.ui.ProductListCallback;
import io.realm.RealmList;
import app.model.CategoryRealm;

/**
 * Forwards the result to a ProductSearchTask on the main thread.
 */
public final class MainThreadCallback implements ResultCallback {
        public final ProductListCallback callback;
        public final List filters;
        /**
         * The query result is kept apart from the data passed to onResult, and both reach
         * ProductSearchTask.
         */
        public final ca.b_2 result;
        public final ca.o_2.ma_2 collection;
        public final RealmList items;
        public final String collectionId;
        public final CategoryRealm sort;
        public final List edges;
        public final String query;
        public final Activity activity;

        public MainThreadCallback(RealmList items, ca.o_2.ma_2 collection, final Activity activity, String query, String collectionId, List filters, List edges, CategoryRealm sort, ProductListCallback callback, final ca.b_2 result) {
            this.items = items;
            this.collection = collection;
            this.activity = activity;
            this.query = query;
            this.collectionId = collectionId;
            this.filters = filters;
            this.edges = edges;
            this.sort = sort;
            this.callback = callback;
            this.result = result;
        }

        @Override
        public final void onResult(boolean success, Object[] data) {
            // Each call posts a new task built from the same final fields, so calling onResult
            // twice runs the search task twice.
            new Handler(Looper.getMainLooper()).post(new ProductSearchTask(success, data, items, collection, activity, query, collectionId, filters, edges, sort, callback, result));
        }
    }
