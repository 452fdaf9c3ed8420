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
    public final CheckoutWebViewClient client;

    public LoadingOverlayCallback(CheckoutWebViewClient client) {
        this.client = client;
    }

    @Override
    public Object invoke(Object response) {
        if (response instanceof ca.b_2.b_3 && !((ca.b_2.b_3) response).a.a && ((ca.b_2.b_3) response).a.b != null) {
            ca.o_2.l1_2 checkout = (ca.o_2.l1_2) ((ca.o_2.ea_2) ((ca.b_2.b_3) response).a.b).q();
            if (checkout != null && checkout.e("order") != null && !client.cancelled) {
                new Handler(Looper.getMainLooper()).post(new NavigationRunnable(client, 4));
            }
        }
        return Unit.INSTANCE;
    }
}
