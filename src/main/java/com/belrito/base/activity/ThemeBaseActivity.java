package com.belrito.base.activity;

import android.os.Bundle;
import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.belrito.base.fragment.GroupShowcaseFragment;

import app.res.AppViewIds;
import app.ui.AppNavigationUtils;
import io.realm.Realm;

/**
 * The base of the theme's screens that hold fragments in a container: shows a screen's fragment
 * and applies the theme's colours.
 */
public class ThemeBaseActivity extends BelritoBaseActivity {

    public static int classInitMarker;

    /** The menu item the shown fragment belongs to, and its position in the menu (or null). */
    public String selectedMenuId;
    public Short selectedPosition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        applyTheme();
    }

    /**
     * Replaces the container's content with the fragment; menuId and position tell which menu item
     * it belongs to.
     */
    public void showFragment(int containerId, FragmentActivity activity, Fragment fragment, String menuId, Short position) {
        selectedMenuId = menuId;
        selectedPosition = position;
        activity.getSupportFragmentManager().beginTransaction()
                .replace(containerId, fragment, menuId)
                .commitAllowingStateLoss();
    }

    /**
     * Shows the screen of a menu or tab bar entry in the container: the showcase (home) of a
     * SHOWCASE entry (the group of showcases when several are stored), the account of MY_ACCOUNT, the
     * collection grid of ALL_COLLECTION, and for the others (ALL_PRODUCT, CATEGORY, FAVORITES, RECENTLY_VIEWED) the theme's product list;
     * BLOG the blog's articles, PAGE, URL and FOOTER the shop's page, the web page and the site's footer
     * with the arguments it reads (from, menuId, menuName, categoryId); SEARCH opens the search screen.
     */
    public void showMenuScreen(String type, String id, String title, String categoryId, Short position) {
        Bundle arguments = new Bundle();
        arguments.putString("from", type);
        arguments.putString("menuId", id);
        arguments.putString("menuName", title);
        arguments.putString("categoryId", categoryId);
        Fragment fragment;
        if ("SEARCH".equals(type)) {
            // the search list runs in the search screen, which owns the search field
            AppNavigationUtils.openProductList(this, "TYPE1", categoryId, title, id, null, type);
            return;
        }
        try {
            if ("SHOWCASE".equals(type)) {
                arguments.putString("showcaseId", categoryId);
                if (GroupShowcaseFragment.isGroup(Realm.getDefaultInstance())) {
                    fragment = new GroupShowcaseFragment();
                    fragment.setArguments(arguments);
                } else {
                    fragment = AppNavigationUtils.createFragment("showcase", false, this, arguments);
                }
            } else if ("MY_ACCOUNT".equals(type)) {
                fragment = AppNavigationUtils.createFragment("profile", false, this, arguments);
            } else if ("BLOG".equals(type)) {
                arguments.putString("blogHandle", categoryId);
                fragment = AppNavigationUtils.createFragment("blog", false, this, arguments);
            } else if ("PAGE".equals(type) || "URL".equals(type) || "FOOTER".equals(type)) {
                arguments.putString("url", AppNavigationUtils.menuUrl(type, categoryId));
                fragment = AppNavigationUtils.createFragment("PAGE".equals(type) ? "page" : "URL".equals(type) ? "url" : "footerDetail",
                        false, this, arguments);
            } else if ("ALL_COLLECTION".equals(type)) {
                fragment = AppNavigationUtils.createCollectionGrid(this, arguments);
            } else {
                fragment = AppNavigationUtils.createFragment("category", true, this, arguments);
            }
        } catch (Fragment.InstantiationException e) {
            // a screen this build does not carry: the container stays as it is
            Log.e("ThemeBaseActivity", "no screen for " + type, e);
            return;
        }
        showFragment(AppViewIds.container, this, fragment, id, position);
    }

    /** The status bar takes the theme colour of the stored settings. */
    public void applyTheme() {
        getWindow().setStatusBarColor(AppNavigationUtils.getThemeColor());
    }
}
