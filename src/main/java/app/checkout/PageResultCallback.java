package app.checkout;

import app.ui.BooleanCallback;

/** A page by handle was stored (or not): the caller hears whether it was. */
public final class PageResultCallback implements BooleanCallback {
    public final ResultCallback callback;

    public PageResultCallback(ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onComplete(boolean success) {
        callback.onResult(success);
    }
}
