package app.ui;

import app.checkout.ResultCallback;

/**
 * Saves the settings, then always reports success with those same settings.
 */
public class CallbackRunnable implements Runnable {
    public final app.model.SocialMediaSettings data;
    public final ResultCallback callback;

    public CallbackRunnable(app.model.SocialMediaSettings data, ResultCallback callback) {
        this.data = data;
        this.callback = callback;
    }

    @Override
    public void run() {
        OrderReviewPrefs.save(data);
        callback.onResult(true, data);
    }
}
