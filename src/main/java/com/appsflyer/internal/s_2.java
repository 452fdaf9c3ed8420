package com.appsflyer.internal;

import com.belrito.base.activity.CommonBasketActivity;
import com.belrito.base.fragment.CommonShippingFragment;

import app.callbacks.WarningDialogRunnable;

/**
 * An app task under a shrunk name, run on the UI thread. Case 3: the basket's checkout was made
 * with the cart protection's line (BasketUpdateCallback): its cover shows, the lines anew. Case 4:
 * a shipping step request failed; its message (or the general error) shows in the shipping warning.
 */
public final class s_2 implements Runnable {
    public final Object target;
    public final Object data;
    public final int kind;

    public s_2(Object target, Object data, int kind) {
        this.target = target;
        this.data = data;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 3) {
            ((CommonBasketActivity) target).showCartProtection();
            ((CommonBasketActivity) target).refreshCart();
            return;
        }
        new WarningDialogRunnable((CommonShippingFragment) target, (Object[]) data).run();
    }
}
