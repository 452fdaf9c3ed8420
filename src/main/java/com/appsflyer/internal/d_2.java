package com.appsflyer.internal;

import java.util.ArrayList;

import app.ui.ProductListCallback;

/**
 * Runs on the UI thread for the screen or callback it was made with. Case 2: the refused login
 * gives the login button back. Case 7: a product list whose
 * collection or products were not found gets an empty last page. Case 6: the OK of a shipping
 * warning gives the form back.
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
            case 2:
                ((com.belrito.base.activity.CommonLoginActivity) target).loginButton.setEnabled(true);
                return;
            case 6:
                new app.actions.DialogAction((com.belrito.base.fragment.CommonShippingFragment) target, 2).run();
                return;
            default:
                ((ProductListCallback) target).onLoaded(new ArrayList<>(), null, 0, false, null, 0);
        }
    }
}
