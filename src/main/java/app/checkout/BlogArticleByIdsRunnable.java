/*
 * Completes a getBlogArticleByIds request from its stored outcome. On success it opens the default
 * Realm and checks for stored BlogArticleRealm rows, and only then reports true with the first
 * argument, the tag and the notify flag. On failure it logs the query and response under Shopify
 * and reports false with an empty array.
 */
package app.checkout;

import app.ui.OrderReviewPrefs;

import io.realm.Realm;

import app.model.BlogArticleRealm;

public final class BlogArticleByIdsRunnable implements Runnable {
    public final boolean success;
    public final ResultCallback callback;
    public final Object[] args;
    public final String tag;
    public final boolean notify;
    public final ca.o_2.fa_2 query;
    public final ca.b_2 result;

    public BlogArticleByIdsRunnable(boolean success, ResultCallback resultCallback, Object[] args, String tag, boolean notify, ca.o_2.fa_2 graphQlQuery, ca.b_2 apiResponse) {
        this.success = success;
        this.callback = resultCallback;
        this.args = args;
        this.tag = tag;
        this.notify = notify;
        this.query = graphQlQuery;
        this.result = apiResponse;
    }

    @Override
    public final void run() {
        boolean success = this.success;
        ResultCallback callback = this.callback;
        Object[] args = this.args;
        String tag = this.tag;
        boolean notify = this.notify;
        ca.o_2.fa_2 graphQlQuery = this.query;
        ca.b_2 apiResponse = this.result;
        // On success the callback runs only when the default Realm holds blog articles.
        // Otherwise it is never called. args needs at least one element.
        if (success) {
            // The Realm is closed again after the check, so the instance lives only for this run
            // on the current thread.
            Realm realm = Realm.getDefaultInstance();
            OrderReviewPrefs.findAll(realm);
            if (realm.where(BlogArticleRealm.class).findAll().size() > 0) {
                callback.onResult(true, args[0], tag, notify);
            }
            realm.close();
        } else {
            // The query and raw response are logged before the caller hears of the failure.
            ShopifyErrorLogger.logError(graphQlQuery, apiResponse, "Shopify", "getBlogArticleByIds", null);
            callback.onResult(false, new Object[0]);
        }
    }
}
