/*
 * Given an ApiException and status code, checks preferences for a stored "reviewSortJson". If a
 * value is found, Gson parses it into a list of strings, the list becomes the application's review
 * sort options, the "reviewSort" task is removed, and finishIfReady is called. Otherwise the
 * owner's callback, if set, gets the stored error and code with a ShowcaseCallback.
 */
package app.checkout;

import android.text.TextUtils;

import com.belrito.BelritoApplication;

import io.swagger.client.ApiException;

import java.util.ArrayList;

import app.ui.AnalyticsManager;
import app.ui.UploadCallback;
import app.showcase.ShowcaseCallback;

public final class ReviewSortLoader implements Runnable {
        public final AppInitializer owner;
        public final ApiException error;
        public final int code;

        public ReviewSortLoader(AppInitializer owner, ApiException error, int code) {
            this.owner = owner;
            this.error = error;
            this.code = code;
        }

        @Override
        public final void run() {
            String reviewSortJson = owner.prefs.getString("reviewSortJson", null);
            if(!TextUtils.isEmpty(reviewSortJson)){
                AnalyticsManager.getInstance().logEvent("reviewSort", null);
                ProductListLoader reviewType = new ProductListLoader(owner);
                // The generic list type comes from ProductListLoader.getType(); the cast to
                // ArrayList of String is unchecked.
                ArrayList<String> reviewSort = (ArrayList<String>) owner.gson().fromJson(reviewSortJson, reviewType.getType());
                BelritoApplication.instance.reviewSortOptions = reviewSort;
                // The tag is removed before finishIfReady, so that call already sees this task as
                // done.
                owner.pendingTasks.remove("reviewSort");
                owner.finishIfReady();
            }else {
                UploadCallback callback = owner.callback;
                if (callback != null) {
                    callback.onError(owner, error, code, new ShowcaseCallback(owner));
                }
            }
        }
    }
