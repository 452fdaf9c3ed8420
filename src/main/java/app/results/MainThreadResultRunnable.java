package app.results;

import app.checkout.ResultCallback;

/** On the main thread: the callback hears the outcome and the tag. */
public final class MainThreadResultRunnable implements Runnable {
    public final boolean success;
    public final String tag;
    public final ResultCallback callback;

    public MainThreadResultRunnable(boolean success, String tag, ResultCallback callback) {
        this.success = success;
        this.tag = tag;
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.onResult(success, tag);
    }
}
