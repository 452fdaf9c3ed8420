/*
 * Saves one product item and its showcase products to Realm in a single transaction when the
 * earlier step succeeded, then reports to the BoolCallback.
 */
package app.checkout;

import android.util.Log;

import app.model.ProductItem;
import app.model.ShowcaseProduct;
import app.ui.BoolCallback;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public final class UpdateShowcaseItemTask implements Runnable {

    public final boolean success;
    public final HashMap entries;
    public final BoolCallback listener;

    public UpdateShowcaseItemTask(boolean success, HashMap hashMap, BoolCallback boolCallback) {
        this.success = success;
        this.entries = hashMap;
        this.listener = boolCallback;
    }

    @Override
    public final void run() {
        boolean success = this.success;
        HashMap hashMap = this.entries;
        BoolCallback boolCallback = this.listener;
        if (success) {
            io.realm.Realm realm = io.realm.Realm.getDefaultInstance();
            try {
                // A transaction already open on this thread's instance is committed first, because
                // Realm's beginTransaction cannot be nested.
                if (realm.isInTransaction()) {
                    realm.commitTransaction();
                }
                // Only the first map entry is used; an empty map makes next() throw
                // NoSuchElementException, which the catch turns into a cancelled transaction.
                realm.beginTransaction();
                // Stores the first entry's items and links them to their parent.
                Map.Entry entry = (Map.Entry) hashMap.entrySet().iterator().next();
                io.realm.RealmList copies = new io.realm.RealmList<>();
                Iterator it = ((io.realm.RealmList) entry.getValue()).iterator();
                while (it.hasNext()) {
                    // Each product is replaced by its managed copy, so the item's list refers to
                    // the stored objects.
                    copies.add((ShowcaseProduct) realm.copyToRealmOrUpdate((ShowcaseProduct) it.next()));
                }
                ProductItem productItem = (ProductItem) entry.getKey();
                productItem.setItems(copies);
                realm.copyToRealmOrUpdate(productItem);
                realm.commitTransaction();
            } catch (Exception e) {
                // On error the map is logged and any open transaction is cancelled; the callback
                // still gets true afterwards, because that value depends only on the success flag.
                Log.e("showcaseTest", "updateShowcaseItem " + hashMap);
                if (realm.isInTransaction()) {
                    realm.cancelTransaction();
                }
            }
            // The Realm instance is closed on both the committed path and the failed path before
            // the callback runs.
            realm.close();
            boolCallback.onDone(true);
            return;
        }
        boolCallback.onDone(false);
    }
}
