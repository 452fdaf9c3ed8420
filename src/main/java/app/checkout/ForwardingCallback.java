package app.checkout;

import androidx.annotation.Nullable;

public class ForwardingCallback implements ResultCallback {

    public final CheckoutCallback callback;

    public ForwardingCallback(CheckoutCallback checkoutCallback) {
        this.callback = checkoutCallback;
    }

    @Override
    public void onResult(boolean z, @Nullable Object... objArr) {
        if (z) {
            // Success requires a non-empty result array. Only the first object is forwarded and
            // any others are dropped.
            this.callback.onComplete(true, objArr[0]);
        } else {
            this.callback.onComplete(false);
        }
    }
}
