package app.ui;

import android.os.Handler;
import android.os.Looper;

import app.handlers.NavigationRunnable;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The answer of the order lookup that LiveConfigRunnable sends for the web checkout: once the
 * checkout has an order, the order is placed (NavigationRunnable 4), unless the checkout was left.
 */
public final class LoadingOverlayCallback implements Function1 {
    public final CheckoutWebViewClient overlay;

    public LoadingOverlayCallback(CheckoutWebViewClient overlay) {
        this.overlay = overlay;
    }

    @Override
    public Object invoke(Object obj) {
        if (obj instanceof ca.b_2.b_3 && !((ca.b_2.b_3) obj).a.a && ((ca.b_2.b_3) obj).a.b != null) {
            ca.o_2.l1_2 checkout = (ca.o_2.l1_2) ((ca.o_2.ea_2) ((ca.b_2.b_3) obj).a.b).q();
            if (checkout != null && checkout.e("order") != null && !overlay.cancelled) {
                new Handler(Looper.getMainLooper()).post(new NavigationRunnable(overlay, 4));
            }
        }
        return Unit.INSTANCE;
    }
}
