package app.checkout;

import android.os.Handler;
import android.os.Looper;

import app.handlers.SearchResultRunnable;
import app.listeners.FeaturedProductUpdater;

import io.realm.RealmList;

/**
 * Moves an article result onto the main looper. The flag, arguments, response and list go
 * unchanged to a SearchResultRunnable there.
 */
public final class ArticlesCallback implements ResultCallback {
    public final ca.o_2.r2_2 article;
    public final RealmList articles;
    public final FeaturedProductUpdater callback;

    public ArticlesCallback(ca.o_2.r2_2 response, RealmList realmList, FeaturedProductUpdater featuredProductRunnable) {
        this.article = response;
        this.articles = realmList;
        this.callback = featuredProductRunnable;
    }

    @Override
    public final void onResult(boolean success, Object[] args) {
        ca.o_2.r2_2 response = this.article;
        RealmList realmList = this.articles;
        FeaturedProductUpdater featuredProductRunnable = this.callback;
        new Handler(Looper.getMainLooper()).post(new SearchResultRunnable(success, response, args, realmList, featuredProductRunnable));
    }
}
