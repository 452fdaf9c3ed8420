package app.checkout;

import app.ui.OrderReviewPrefs;

import io.realm.Realm;

import app.model.BlogArticleRealm;

public final class BlogArticleByIdsRunnable implements Runnable {
    public final boolean success;
    public final ResultCallback callback;
    public final Object[] args;
    public final String key;
    public final boolean flag;
    public final ca.o_2.fa_2 query;
    public final ca.b_2 result;

    public BlogArticleByIdsRunnable(boolean z, ResultCallback resultCallback, Object[] objArr, String str, boolean z2, ca.o_2.fa_2 graphQlQuery, ca.b_2 apiResponse) {
        this.success = z;
        this.callback = resultCallback;
        this.args = objArr;
        this.key = str;
        this.flag = z2;
        this.query = graphQlQuery;
        this.result = apiResponse;
    }

    @Override
    public final void run() {
        boolean success = this.success;
        ResultCallback callback = this.callback;
        Object[] objArr = this.args;
        String str = this.key;
        boolean z2 = this.flag;
        ca.o_2.fa_2 graphQlQuery = this.query;
        ca.b_2 apiResponse = this.result;
        // On success the callback runs only when the default Realm holds blog articles.
        // Otherwise it is never called. objArr needs at least one element.
        if (success) {
            Realm realm = Realm.getDefaultInstance();
            OrderReviewPrefs.findAll(realm);
            if (realm.where(BlogArticleRealm.class).findAll().size() > 0) {
                callback.onResult(true, objArr[0], str, z2);
            }
            realm.close();
        } else {
            // Failures are logged under "getBlogArticleByIds" and reported with an empty argument
            // array.
            ShopifyErrorLogger.logError(graphQlQuery, apiResponse, "Shopify", "getBlogArticleByIds", null);
            callback.onResult(false, new Object[0]);
        }
    }
}
