/*
 * Runnable with two branches chosen by actionType. Type 0 hands a list and a refresh flag to the
 * basket's updateItems. Any other type closes a confirmation dialog and, if the user confirmed,
 * logs a product click and opens the product detail screen.
 */
package app.handlers;

import android.app.AlertDialog;
import android.content.Intent;

import com.belrito.base.activity.CommonBasketActivity;
import com.belrito.theme5.adapter.Theme5ItemListAdapter;

import java.util.ArrayList;

import app.ui.AnalyticsManager;
import app.ui.AppNavigationUtils;

public final class ItemListActionTask implements Runnable {
    public final int actionType;
    public final Object target;
    public final Object payload;
    public final boolean flag;

    public ItemListActionTask(Object target, Object payload, boolean flag, int actionType) {
        this.actionType = actionType;
        this.target = target;
        this.payload = payload;
        this.flag = flag;
    }

    @Override
    public final void run() {
        switch (this.actionType) {
            case 0:
                CommonBasketActivity commonBasketActivity = (CommonBasketActivity) this.target;
                ArrayList items = (ArrayList) this.payload;
                boolean refresh = this.flag;
                commonBasketActivity.updateItems(items, refresh);
                return;
            default:
                Theme5ItemListAdapter.ItemListHolder itemListHolder = (Theme5ItemListAdapter.ItemListHolder) this.target;
                AlertDialog alertDialog = (AlertDialog) this.payload;
                boolean confirmed = this.flag;
                // The dialog is dismissed whether or not the user confirmed, and only a
                // confirmation goes on to navigation.
                alertDialog.dismiss();
                if (confirmed) {
                    AnalyticsManager.getInstance().logProductClick(itemListHolder.adapter.cacheKey, itemListHolder.product);
                    // The click is logged against the adapter's cache key before navigation, and
                    // the detail screen gets the product id with a fixed position of 0.
                    Intent intent = new Intent(itemListHolder.adapter.context, AppNavigationUtils.getActivityClass("productDetail", true));
                    intent.putExtra("productId", itemListHolder.product.getId());
                    intent.putExtra("position", 0);
                    itemListHolder.adapter.context.startActivity(intent);
                    return;
                }
                return;
        }
    }
}
