/*
 * Adapts a BooleanCallback to ResultCallback by forwarding only the success flag. Any extra data
 * passed to onResult is dropped.
 */
package app.checkout;

import androidx.annotation.Nullable;

import app.ui.BooleanCallback;

public class BooleanCallbackAdapter implements ResultCallback {
    public final BooleanCallback callback;

    public BooleanCallbackAdapter(BooleanCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onResult(boolean success, @Nullable Object... data) {
        callback.onComplete(success);
    }
}
