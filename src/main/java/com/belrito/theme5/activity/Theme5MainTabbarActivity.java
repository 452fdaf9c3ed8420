package com.belrito.theme5.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belrito.BelritoApplication;
import com.belrito.R;
import com.belrito.base.activity.CommonChooseCurrencyActivity;
import com.belrito.base.activity.ThemeBaseActivity;
import com.belrito.base.view.ShopneyTabbar;

import java.util.ArrayList;
import java.util.List;

import app.click.ClickHandler;
import app.model.AppSettings;
import app.model.ShopCurrency;
import app.model.TabbarItem;
import app.theme5.listener.DialogDismissListener;
import app.ui.AppNavigationUtils;
import app.ui.OrderReviewPrefs;
import io.realm.Realm;
import io.realm.Sort;

/**
 * The main screen with a tab bar: one tab per stored tab bar item, each showing its screen in the
 * container (the first tab on start); the currency label in the top bar opens the currency chooser.
 */
public class Theme5MainTabbarActivity extends ThemeBaseActivity {

    public List tabbarItems = new ArrayList<TabbarItem>();
    public ShopneyTabbar tabbar;
    public int selectedTab = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_theme5_main_tabbar);
        tabbar = findViewById(R.id.tab_bar);
        AppSettings settings = OrderReviewPrefs.getAppSettings(Realm.getDefaultInstance());
        String shopName = settings != null ? settings.getShopName() : null;
        ((TextView) findViewById(R.id.main_title)).setText(shopName != null ? shopName : getString(R.string.app_name));
        tabbarItems = new ArrayList<>(Realm.getDefaultInstance().where(TabbarItem.class).sort("sequence", Sort.ASCENDING).findAll());
        for (int i = 0; i < tabbarItems.size(); i++) {
            TabbarItem item = (TabbarItem) tabbarItems.get(i);
            TextView tab = new TextView(this);
            tab.setText(item.getTitle());
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(13);
            tab.setTextColor(Color.parseColor(TextUtils.isEmpty(item.getTextColor()) ? "#333333" : item.getTextColor()));
            int position = i;
            tab.setOnClickListener(v -> selectTab(position));
            tabbar.addView(tab, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
        }
        if (savedInstanceState == null && !tabbarItems.isEmpty()) {
            selectTab(0);
        }
        loadCurrencyLabel();
        findViewById(R.id.basketTv).setOnClickListener(new ClickHandler(this, 6));
    }

    /** The basket button shows the basket's count of lines. */
    @Override
    protected void onResume() {
        super.onResume();
        ((TextView) findViewById(R.id.basketTv)).setText(getString(R.string.basket_title) + " ("
                + BelritoApplication.instance.getBasketQuantities().size() + ")");
    }

    /**
     * The currency label needs the shop's currencies: they load behind a loading dialog, then
     * (DialogDismissListener) the label shows language and currency when the shop sells in several,
     * and the dialog closes.
     */
    public void loadCurrencyLabel() {
        AlertDialog dialog = AppNavigationUtils.createLoadingDialog(this);
        dialog.show();
        CommonChooseCurrencyActivity.loadLocalization(() -> new DialogDismissListener(this, dialog).onDone(true));
    }

    /** Shows the tab's screen and marks the tab in the theme colour. */
    public void selectTab(int position) {
        TabbarItem item = (TabbarItem) tabbarItems.get(position);
        for (int i = 0; i < tabbar.getChildCount(); i++) {
            TextView tab = (TextView) tabbar.getChildAt(i);
            TabbarItem tabItem = (TabbarItem) tabbarItems.get(i);
            tab.setTypeface(null, i == position ? Typeface.BOLD : Typeface.NORMAL);
            tab.setTextColor(i == position ? AppNavigationUtils.getThemeColor()
                    : Color.parseColor(TextUtils.isEmpty(tabItem.getTextColor()) ? "#333333" : tabItem.getTextColor()));
        }
        selectedTab = position;
        showMenuScreen(item.getType(), item.getId(), item.getTitle(), item.getCategoryId(), (short) position);
    }

    /** The currency chooser's pick (request 900): its country is stored for the storefront queries. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 900 && resultCode == RESULT_OK && data != null) {
            ShopCurrency currency = (ShopCurrency) data.getSerializableExtra("currencyCode");
            BelritoApplication.instance.preferences.edit().putString("countryCode", currency.countryCode)
                    .putString("currencyCode", currency.code).commit();
            recreate();
        }
    }

    /** The context the tab bar's buttons start screens from. */
    public Context currentContext() {
        return getActivityContext();
    }
}
