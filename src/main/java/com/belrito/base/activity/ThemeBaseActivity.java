package com.belrito.base.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.ui.AppNavigationUtils;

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

    /** The status bar takes the theme colour of the stored settings. */
    public void applyTheme() {
        getWindow().setStatusBarColor(AppNavigationUtils.getThemeColor());
    }
}
