/*
 * Holds two values and serves three roles. As a SyncGuard section it marks a batch of events as
 * sent. As a network error listener it logs the error and reports false. As a task completion
 * listener it passes the service, intent and finished task to a static method of
 * EnhancedIntentService.
 */
package app.work;

import android.content.Intent;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.EnhancedIntentService;

import app.checkout.ResultCallback;
import app.checkout.ShopifyErrorLogger;
import app.sync.SyncGuard;

public final class SearchErrorListener implements SyncGuard.Section, OnCompleteListener, Response.ErrorListener {
    public final Object first;
    public final Object second;

    public SearchErrorListener(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public Object execute() {
        EventUploader uploader = (EventUploader)this.first;
        Iterable events = (Iterable)this.second;
        // This only marks success and, unlike the failure path, sets no next call time.
        uploader.eventStore.markSucceeded(events);
        return null;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        ResultCallback resultCallback = (ResultCallback) this.second;
        ShopifyErrorLogger.logError((String) this.first, volleyError, "BoostSearch",
                "searhaniseRequest", null);
        resultCallback.onResult(false);
    }

    @Override
    public void onComplete(Task task) {
        EnhancedIntentService.a((EnhancedIntentService) this.first, (Intent)this.second, task);
    }
}
