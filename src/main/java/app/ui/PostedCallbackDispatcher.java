/*
 * Ignores any result objects and posts a PostedCallbackRunnable, holding this dispatcher and the
 * success flag, to the main looper. The follow-up therefore runs on the UI thread.
 */
package app.ui;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Nullable;

import app.checkout.ResultCallback;
import app.dispatch.PostedCallbackRunnable;

public class PostedCallbackDispatcher implements ResultCallback {

    public final CheckoutWebViewClient owner;

    public PostedCallbackDispatcher(CheckoutWebViewClient owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(boolean success, @Nullable Object... results) {
        new Handler(Looper.getMainLooper()).post(new PostedCallbackRunnable(this, success, 1));
    }
}
