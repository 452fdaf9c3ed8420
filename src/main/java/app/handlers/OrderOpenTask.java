/*
 * Runnable that opens the order screen. A logged-out user is sent to the login screen with "from"
 * set to "order" and the menu item's id. A logged-in user gets the order fragment shown in the
 * container view.
 */
package app.handlers;

import android.content.Context;
import android.content.Intent;

import com.belrito.BelritoApplication;
import com.belrito.base.activity.CommonLoginActivity;
import com.belrito.base.activity.ThemeBaseActivity;

import app.model.MenuItem;
import app.res.AppViewIds;
import app.ui.AppNavigationUtils;

public final class OrderOpenTask implements Runnable {
    public final ThemeBaseActivity activity;
    public final boolean fromMenu;
    public final MenuItem menuItem;
    public final Context context;
    public final Short position;

    @Override
    public final void run() {
        ThemeBaseActivity activity = this.activity;
        boolean fromMenu = this.fromMenu;
        MenuItem menuItem = this.menuItem;
        Context context = this.context;
        Short position = this.position;
        String menuId = null;
        // The menu id is passed to showFragment only when the screen is opened from the menu;
        // otherwise it stays null.
        if (fromMenu) {
            menuId = menuItem.getId();
        }
        if (!BelritoApplication.instance.loggedIn) {
            // The login intent is built from the stored context but started from the activity.
            Intent intent = new Intent(context, CommonLoginActivity.class);
            intent.putExtra("from", "order");
            intent.putExtra("menuId", menuItem.getId());
            activity.startActivity(intent);
            return;
        }
        activity.showFragment(AppViewIds.container, activity, AppNavigationUtils.createFragment("order", false, activity, null), menuId, position);
    }

    public OrderOpenTask(ThemeBaseActivity activity, boolean fromMenu, MenuItem menuItem, Context context, Short position) {
        this.activity = activity;
        this.fromMenu = fromMenu;
        this.menuItem = menuItem;
        this.context = context;
        this.position = position;
    }
}
