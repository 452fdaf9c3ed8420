/*
 * Moves a settings result onto the main thread, whatever thread onResult is called from. There it
 * saves the settings through OrderReviewPrefs and then passes them to the delegate. A success uses
 * the settings received in values[0]. A failure uses the fallback data given at construction. The
 * delegate always receives true.
 */
package app.ui;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Nullable;

import app.checkout.ResultCallback;

public class MainThreadCallback2 implements ResultCallback {
    public final ResultCallback delegate;
    public final app.model.SocialMediaSettings data;

    public MainThreadCallback2(ResultCallback delegate, app.model.SocialMediaSettings data) {
        this.delegate = delegate;
        this.data = data;
    }

    @Override
    public void onResult(boolean success, @Nullable final Object... values) {
        // post always queues the work for a later pass of the main loop, so the delegate is never
        // called synchronously, even when onResult already runs on the main thread.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (success) {
                    // On success, values[0] must be a SocialMediaSettings.
                    OrderReviewPrefs.save((app.model.SocialMediaSettings) values[0]);
                    delegate.onResult(true, values[0]);
                } else {
                    // on failure the fallback data is stored and reported instead
                    OrderReviewPrefs.save(data);
                    delegate.onResult(true, data);
                }
            }
        });
    }
}
