package app.tasks;

import app.checkout.ResultCallback;

/** kind 4: the account was deleted; the callback hears success. */
public final class DeleteAccountSuccessRunnable implements Runnable {
    public final ResultCallback callback;
    public final int kind;

    public DeleteAccountSuccessRunnable(ResultCallback callback, int kind) {
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void run() {
        callback.onResult(true);
    }
}
