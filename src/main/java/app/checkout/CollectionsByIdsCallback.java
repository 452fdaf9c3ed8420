/*
 * Receives the result of a collections-by-ids request. Only a ca.b_2.b_3 whose a.a is false goes
 * on: AddItemsAndSync is posted to the main looper with the result, the collections list and the
 * callback. Every other case is logged and reports onDone(false) right away, on the thread that
 * invoked this function.
 */
package app.checkout;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;

import app.ui.BoolCallback;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class CollectionsByIdsCallback implements Function1 {
        public final BoolCallback callback;
        public final ca.o_2.fa_2 request;
        public final ArrayList collections;

        public CollectionsByIdsCallback(ca.o_2.fa_2 request, BoolCallback callback, final ArrayList collections) {
            this.request = request;
            this.callback = callback;
            this.collections = collections;
        }

        @Override
        public final Object invoke(Object obj) {
            ca.o_2.fa_2 query = request;
            BoolCallback doneCallback = callback;
            ArrayList items = collections;
            ca.b_2 _res = (ca.b_2) obj;
            if (_res instanceof ca.b_2.b_3) {
                try {
                    if (((ca.b_2.b_3) _res).a.a) {
                        ShopifyErrorLogger.logError(query, _res, "Shopify", "getCollectionsByIds", null);
                        doneCallback.onDone(false);
                    } else {
                        // On this path onDone is not called here; reporting is left to the posted
                        // AddItemsAndSync.
                        new Handler(Looper.getMainLooper()).post(new AddItemsAndSync(_res, items, doneCallback));
                    }
                } catch (Exception e) {
                    // An exception thrown while reading the result or creating and posting the
                    // task is handled the same way as a failed result.
                    ShopifyErrorLogger.logError(query, _res, "Shopify", "getCollectionsByIds", null);
                    doneCallback.onDone(false);
                }
            } else {
                ShopifyErrorLogger.logError(query, _res, "Shopify", "getCollectionsByIds", null);
                doneCallback.onDone(false);
            }
            // A Function1 must return a value, so Unit.INSTANCE is returned on every path.
            return Unit.INSTANCE;
        }
    }
