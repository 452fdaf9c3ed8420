/*
 * Forwards a result to another callback, keeping only the first argument on success and dropping
 * all arguments on failure.
 */
package app.checkout;

import androidx.annotation.Nullable;

public class ForwardingCallback implements ResultCallback {

    public final ResultCallback callback;

    public ForwardingCallback(ResultCallback checkoutCallback) {
        this.callback = checkoutCallback;
    }

    @Override
    public void onResult(boolean success, @Nullable Object... args) {
        if (success) {
            // Success needs at least one argument: an empty array throws
            // ArrayIndexOutOfBoundsException.
            this.callback.onResult(true, args[0]);
        } else {
            this.callback.onResult(false);
        }
    }
}
