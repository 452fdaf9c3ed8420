package androidx.core.widget;

import com.belrito.base.activity.CommonBasketActivity;

import app.handlers.MultiActionRunnable;
import app.ui.CheckoutWebViewClient;
import app.ui.OrderSuccessHandler;

/** kind 3: the basket is no longer busy; kind 9: the web checkout's order is placed, and told. */
public final class c implements Runnable {
    public final Object target;
    public final int kind;

    public c(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 3) {
            ((CommonBasketActivity) target).progressLayout.setVisibility(android.view.View.GONE);
        } else {
            new MultiActionRunnable(new OrderSuccessHandler(((CheckoutWebViewClient) target).activity), 6).run();
        }
    }
}
