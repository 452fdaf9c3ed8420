package com.facebook.login;

import app.async.ActivityCallbacks;

/**
 * An app task (not part of the Facebook SDK), run on the UI thread. Case 1: the basket's checkout start is
 * done (codes and note on the checkout); the basket hears it as the answer of its checkout request
 * (ActivityCallbacks 1: the overlay goes, the lines show anew).
 */
public final class CheckoutStartedRunnable implements Runnable {
    public final Object target;
    public final int kind;

    public CheckoutStartedRunnable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        new ActivityCallbacks(target, 1).onResult(true, new Object[0]);
    }
}
