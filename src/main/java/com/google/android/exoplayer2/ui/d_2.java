package com.google.android.exoplayer2.ui;

import app.callbacks.CheckoutWebViewClient;
import app.callbacks.WebViewValueCallback;
import app.handlers.ReviewCreateCallback;

/**
 * An app task under a shrunk name (not part of ExoPlayer): case 1 is the OK of the review-sent
 * alert, which closes the write-a-review screen; case 3 follows the pickup click on the shipping
 * step's checkout page on the UI thread, handing on to WebViewValueCallback.
 */
public final class d_2 implements Runnable {
    public final Object target;
    public final int kind;

    public d_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 1) {
            ((ReviewCreateCallback) target).activity.finish();
        } else if (kind == 3) {
            new WebViewValueCallback((CheckoutWebViewClient.PickupClickCallback) target).onReceiveValue(null);
        }
    }
}
