package app.handlers;

import app.checkout.ShopifyProductsRunnable;

/**
 * Runs one of several tasks picked by kind; the fields are cast to what that case expects.
 * Kind 0 (BasketMessageCallback): the basket's update (first) was applied; its title (second) and
 * message (third) show, and the basket shows anew.
 * Kind 2 (ShopifyTaskDispatcher): a products-by-ids answer (first) of the query (second) is stored
 * and the BooleanCallback (third) hears the outcome, as ShopifyProductsRunnable does.
 */
public final class CollectionTask implements Runnable {
    public final Object first;
    public final Object second;
    public final Object third;
    public final int kind;

    public CollectionTask(Object first, Object second, Object third, int kind) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                com.belrito.base.activity.CommonBasketActivity activity = (com.belrito.base.activity.CommonBasketActivity) first;
                activity.refreshBasket();
                new app.ui.DialogHelper(activity).showAlert(app.res.AppDrawableIds.ic_success, (String) second, (String) third,
                        activity.getString(app.res.AppStringIds.button_title_ok).toUpperCase(), null, false);
                return;
            case 2:
                new ShopifyProductsRunnable((ca.b_2) first, (ca.o_2.fa_2) second, (app.ui.BooleanCallback) third).run();
                return;
        }
    }
}
