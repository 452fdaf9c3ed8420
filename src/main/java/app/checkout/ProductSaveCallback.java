package app.checkout;

import app.ui.BooleanCallback;

/** The product by handle was stored: the caller hears whether that worked. */
public final class ProductSaveCallback implements ResultCallback {
    public final BooleanCallback callback;

    public ProductSaveCallback(BooleanCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onResult(boolean success, Object... results) {
        callback.onComplete(success);
    }
}
