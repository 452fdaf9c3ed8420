package com.appsflyer.internal;

import java.util.List;

import app.checkout.ResultCallback;

/**
 * Runs on the UI thread with a storefront call result. Case 3: reports failure with the message of
 * the first checkout user error of the discount code payload.
 */
public final class DiscountErrorRunnable implements Runnable {
    public final ResultCallback callback;
    public final ca.b_2 result;
    public final int kind;

    public DiscountErrorRunnable(ResultCallback callback, ca.b_2 result, int kind) {
        this.callback = callback;
        this.result = result;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            default:
                ca.o_2.u7_2 data = (ca.o_2.u7_2) ((ca.b_2.b_3) result).a.b;
                callback.onResult(false, ((ca.o_2.n4_2) ((List) data.r().e("checkoutUserErrors")).get(0)).n());
        }
    }
}
