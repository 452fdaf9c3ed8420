package app.alerts;

import com.belrito.BelritoApplication;
import com.belrito.base.activity.CommonBasketActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * The out-of-stock alert's button (kind 1, the basket's): each listed line is lowered to what can
 * still be ordered (args[0], variant id to quantity; 0 takes it out) and the basket is shown anew.
 */
public final class OutOfStockAction implements Runnable {
    public final CommonBasketActivity.CheckoutCallback callback;
    public final Object[] args;
    public final int kind;

    public OutOfStockAction(CommonBasketActivity.CheckoutCallback callback, Object[] args, int kind) {
        this.callback = callback;
        this.args = args;
        this.kind = kind;
    }

    @Override
    public void run() {
        for (Map.Entry<String, Integer> entry : ((HashMap<String, Integer>) args[0]).entrySet()) {
            BelritoApplication.instance.setBasketQuantity(entry.getKey(), entry.getValue());
        }
        callback.activity.refreshBasket();
    }
}
