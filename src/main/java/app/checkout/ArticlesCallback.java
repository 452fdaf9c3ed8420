/*
 * Captures a featured category, its article list and an updater when built, and later forwards one
 * reported result together with them.
 */
package app.checkout;

import android.os.Handler;
import android.os.Looper;

import app.handlers.SearchResultRunnable;
import app.listeners.FeaturedProductUpdater;

import io.realm.RealmList;

/**
 * Moves a featured category's result onto the main looper. The flag, arguments, category and list go
 * unchanged to a SearchResultRunnable there.
 */
public final class ArticlesCallback implements ResultCallback {
    public final ca.o_2.r2_2 category;
    public final RealmList articles;
    public final FeaturedProductUpdater callback;

    public ArticlesCallback(ca.o_2.r2_2 category, RealmList realmList, FeaturedProductUpdater featuredProductRunnable) {
        this.category = category;
        this.articles = realmList;
        this.callback = featuredProductRunnable;
    }

    @Override
    public final void onResult(boolean success, Object[] args) {
        ca.o_2.r2_2 category = this.category;
        RealmList realmList = this.articles;
        FeaturedProductUpdater featuredProductRunnable = this.callback;
        // A Handler bound to the main looper is made on each call, so onResult may run on any
        // thread; posting returns at once and the runnable runs after work already queued there.
        new Handler(Looper.getMainLooper()).post(new SearchResultRunnable(success, category, args, realmList, featuredProductRunnable));
    }
}
