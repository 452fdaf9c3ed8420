package app.checkout;

import androidx.annotation.Nullable;

public class ForwardingCallback implements ResultCallback {

    public final ResultCallback callback;

    public ForwardingCallback(ResultCallback checkoutCallback) {
        this.callback = checkoutCallback;
    }

    @Override
    public void onResult(boolean z, @Nullable Object... objArr) {
        if (z) {
            // Success requires a non-empty result array. Only the first object is forwarded and
            // any others are dropped.
            this.callback.onResult(true, objArr[0]);
        } else {
            this.callback.onResult(false);
        }
    }
}
