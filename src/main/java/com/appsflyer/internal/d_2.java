package com.appsflyer.internal;

import java.util.ArrayList;

import app.ui.ProductListCallback;

/**
 * Runs on the UI thread for the screen or callback it was made with. Case 7: a product list whose
 * collection or products were not found gets an empty last page.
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
        switch (kind) {
            default:
                ((ProductListCallback) target).onLoaded(new ArrayList<>(), null, 0, false, null, 0);
        }
    }
}
