package com.belrito.base.activity;

import android.os.Bundle;

import com.belrito.R;
import com.belrito.base.view.BelritoTextView;

import app.ui.AppNavigationUtils;

/**
 * The product list screen: the theme's product list with the extras it was opened with (from,
 * menuId, menuName, categoryId, searchTerm, style) as its arguments, under the list's title; with
 * the extra "screen" that screen instead (a page, the orders, the notifications).
 */
public class CommonCategoryActivity extends ThemeBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_category);
        BelritoTextView title = findViewById(R.id.titleTv);
        title.setText(getIntent().getStringExtra("menuName"));
        if (savedInstanceState == null) {
            Bundle arguments = getIntent().getExtras() != null ? new Bundle(getIntent().getExtras()) : new Bundle();
            String screen = arguments.getString("screen");
            showFragment(R.id.container, this, AppNavigationUtils.createFragment(screen == null ? "category" : screen, screen == null, this, arguments),
                    arguments.getString("menuId"), null);
        }
    }
}
