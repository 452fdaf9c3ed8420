package com.belrito.theme5.activity;

import android.app.AlertDialog;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.belrito.R;
import com.belrito.base.activity.ThemeBaseActivity;

import java.util.ArrayList;
import java.util.List;

import app.model.AppSettings;
import app.model.MenuItem;
import app.task.SwitchRunnable;
import app.theme5.listener.MainActivityItemClickListener;
import app.ui.AnalyticsEvents;
import app.ui.BoolCallback;
import app.ui.OrderReviewPrefs;
import io.realm.Realm;

/**
 * The main screen without a tab bar: the home showcase in the container and the stored menu
 * items in a drawer; a menu item shows its screen in the container.
 */
public class Theme5MainActivity extends ThemeBaseActivity {

    public DrawerLayout drawerLayout;
    public ListView menuList;
    public List<MenuItem> menuItems = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_theme5_main);
        drawerLayout = findViewById(R.id.drawer_layout);
        menuList = findViewById(R.id.menu_list);
        findViewById(R.id.menu_button).setOnClickListener(new app.handlers.MultiClickListener(this, 9));
        menuList.setOnItemClickListener(new MainActivityItemClickListener(this));
        refreshMainScreen();
        if (savedInstanceState == null) {
            showHome();
        }
    }

    /** Reads the menu items and the shop's name again (after a sync or a language change). */
    public void refreshMainScreen() {
        menuItems = new ArrayList<>(OrderReviewPrefs.getMenuItems(Realm.getDefaultInstance()));
        List<String> titles = new ArrayList<>();
        for (MenuItem item : menuItems) {
            titles.add(item.getTitle());
        }
        menuList.setAdapter(new ArrayAdapter<>(this, R.layout.item_theme5_menu, R.id.menu_title, titles));
        AppSettings settings = OrderReviewPrefs.getAppSettings(Realm.getDefaultInstance());
        String shopName = settings != null ? settings.getShopName() : null;
        ((TextView) findViewById(R.id.main_title)).setText(shopName != null ? shopName : getString(R.string.app_name));
    }

    @Override
    public void refresh() {
        refreshMainScreen();
    }

    /** The home: the first SHOWCASE menu item's showcase, or the default showcase. */
    public void showHome() {
        for (MenuItem item : menuItems) {
            if ("SHOWCASE".equals(item.getType())) {
                showMenuScreen(item.getType(), item.getId(), item.getTitle(), item.getCategoryId(), null);
                return;
            }
        }
        showMenuScreen("SHOWCASE", null, null, null, null);
    }

    /** The menu's row at position: closes the drawer, reports the view and shows the item's screen. */
    public void selectMenuItem(int position) {
        MenuItem item = menuItems.get(position);
        drawerLayout.closeDrawer(GravityCompat.START);
        AnalyticsEvents.getInstance().trackMenuItemViewed(item);
        showMenuScreen(item.getType(), item.getId(), item.getTitle(), item.getCategoryId(), (short) position);
    }

    /** A confirmed change (language, currency, new data): the menu and the home are shown anew. */
    public void confirmDialog() {
        refreshMainScreen();
        showHome();
    }

    @Override
    public void onBackPressed() {
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Ends a reload that ran behind a loading dialog: on the UI thread (SwitchRunnable 3), 500 ms
     * later, the main screen is confirmed and the dialog closed (app.click.TaskRunnable).
     */
    public static final class DialogResultCallback extends DialogListener implements BoolCallback {
        public DialogResultCallback(Theme5MainActivity activity, AlertDialog dialog) {
            super(activity, dialog);
        }

        @Override
        public void onDone(boolean success) {
            this$0.runOnUiThread(new SwitchRunnable(this, dialog, 3));
        }
    }

    /** The main screen and the dialog that a confirmation closes. */
    public static class DialogListener {
        public final Theme5MainActivity this$0;
        public final AlertDialog dialog;

        public DialogListener(Theme5MainActivity activity, AlertDialog dialog) {
            this.this$0 = activity;
            this.dialog = dialog;
        }
    }
}
