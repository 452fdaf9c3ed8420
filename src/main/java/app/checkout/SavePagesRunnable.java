/*
 * Stores the pages from a getPagesByIDs response in the default Realm and reports whether that
 * worked. Pages come from the data's r() list: null entries and entries with a null id are
 * skipped, and the rest are mapped by ProductMapper.mapPage. They are then written in a single
 * transaction with copyToRealmOrUpdate. A non-b_3 result or missing data is logged and reported as
 * false without opening Realm.
 */
package app.checkout;

import app.model.PageInfo;
import app.ui.ProductMapper;

import io.realm.Realm;
import io.realm.RealmList;

import java.util.Iterator;
import java.util.List;

public final class SavePagesRunnable implements Runnable {
    public final ca.b_2 result;
    public final ResultCallback callback;
    public final ca.o_2.fa_2 query;

    public SavePagesRunnable(ca.b_2 apiResponse, ResultCallback responseCallback, ca.o_2.fa_2 graphQlQuery) {
        this.result = apiResponse;
        this.callback = responseCallback;
        this.query = graphQlQuery;
    }

    @Override
    public final void run() {
        ca.b_2 apiResponse = this.result;
        ResultCallback responseCallback = this.callback;
        ca.o_2.fa_2 graphQlQuery = this.query;
        if (apiResponse instanceof ca.b_2.b_3) {
            ca.b_2.b_3 apiSuccess = (ca.b_2.b_3) apiResponse;
            fa.a_2 data = apiSuccess.a.b;
            if (data != null && ((ca.o_2.ea_2) data).r() != null) {
                List<ca.o_2.x7_2> list = ((ca.o_2.ea_2) apiSuccess.a.b).r();
                // An empty or fully skipped list still runs an empty transaction and reports true.
                RealmList pages = new RealmList<>();
                Iterator<ca.o_2.x7_2> it = list.iterator();
                while (it.hasNext()) {
                    ca.o_2.x7_2 page = it.next();
                    if (page != null && page.getId() != null) {
                        pages.add(ProductMapper.mapPage((ca.o_2.m8_2) page, true));
                    }
                }
                // A failure while writing is printed, the write is cancelled and the callback gets
                // false.
                Realm realm = Realm.getDefaultInstance();
                try {
                    // A transaction already open on this thread's instance is committed first,
                    // since Realm transactions cannot nest; its pending writes are kept.
                    if (realm.isInTransaction()) {
                        realm.commitTransaction();
                    }
                    realm.beginTransaction();
                    Iterator it2 = pages.iterator();
                    while (it2.hasNext()) {
                        PageInfo pageInfo = (PageInfo) it2.next();
                        // copyToRealmOrUpdate replaces a stored page with the same primary key, so
                        // fetching a page again overwrites it rather than adding a second copy.
                        realm.copyToRealmOrUpdate(pageInfo);
                    }
                    realm.commitTransaction();
                } catch (Exception e) {
                    e.printStackTrace();
                    if (realm.isInTransaction()) {
                        realm.cancelTransaction();
                    }
                    realm.close();
                    responseCallback.onResult(false);
                    // Returning here keeps the callback to one call per run.
                    return;
                }
                // The instance is closed before the callback on both paths.
                realm.close();
                responseCallback.onResult(true);
            } else {
                ShopifyErrorLogger.logError(graphQlQuery, apiResponse, "Shopify", "getPagesByIDs", null);
                responseCallback.onResult(false);
            }
        } else {
            ShopifyErrorLogger.logError(graphQlQuery, apiResponse, "Shopify", "getPagesByIDs", null);
            responseCallback.onResult(false);
        }
    }
}
