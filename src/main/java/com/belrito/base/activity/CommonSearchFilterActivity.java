package com.belrito.base.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belrito.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;

import app.events.RefreshEvent;
import app.filter.FilterItem;
import app.handlers.MiscUiRunnable;
import app.handlers.SearchCategoryClickListener;
import app.handlers.SearchFilterLoadRunnable;
import app.model.StoredCategory;
import events.CategoriesLoadedEvent;
import events.FilterTypeEvent;

/**
 * The search's filter screen: the category the search is narrowed to. The category row shows the
 * chosen category (a tap takes it off) or, with none chosen, the search menu's categories to
 * choose from. Done hands the choice back (extra "categoryId", none when taken off) to the search
 * screen, which searches again.
 */
public class CommonSearchFilterActivity extends ThemeBaseActivity {

    public static final int REQUEST_CODE = 312;

    /** The chosen category: key "collections", value the category id, label its name. */
    public ArrayList<FilterItem> categoryFilters = new ArrayList<>();
    /** The search menu's categories (MiscUiRunnable 1) and every stored category (SearchFilterLoadRunnable). */
    public ArrayList<StoredCategory> filterItems = new ArrayList<>();
    public ArrayList<StoredCategory> allCategories = new ArrayList<>();
    public TextView categoryView;
    public LinearLayout chosenLayout;
    public LinearLayout choicesLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_search_filter);
        categoryView = findViewById(R.id.categoryTv);
        chosenLayout = findViewById(R.id.chosenLy);
        choicesLayout = findViewById(R.id.choicesLy);
        String categoryId = getIntent().getStringExtra("categoryId");
        if (categoryId != null) {
            categoryFilters.add(new FilterItem("collections", categoryId, "collection", null, 0));
        }
        categoryView.setOnClickListener(new SearchCategoryClickListener(this));
        findViewById(R.id.doneBtn).setOnClickListener(v -> {
            setResult(RESULT_OK, new Intent().putExtra("categoryId", categoryFilters.isEmpty() ? null : categoryFilters.get(0).value));
            finish();
        });
        Handler main = new Handler(Looper.getMainLooper());
        main.post(new MiscUiRunnable(this, 1));
        main.post(new SearchFilterLoadRunnable(this, true));
    }

    @Override
    protected void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    /** The search menu's categories are loaded: the choices. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshEvent event) {
        if (event.type != null) {
            return;
        }
        choicesLayout.removeAllViews();
        for (StoredCategory category : filterItems) {
            IntegrationSearchFilterActivity.addRow(choicesLayout, category.getName(), v -> {
                categoryFilters.clear();
                categoryFilters.add(new FilterItem("collections", category.getId(), "collection", category.getName(), 0));
                showChosen();
                onEvent(new FilterTypeEvent("CATEGORY"));
            });
        }
    }

    /** Every category is loaded: the chosen one is named. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CategoriesLoadedEvent event) {
        for (FilterItem filter : categoryFilters) {
            for (StoredCategory category : allCategories) {
                if (category.getId().equals(filter.value)) {
                    filter.label = category.getName();
                }
            }
        }
        showChosen();
    }

    /** The page the category row asks for: the chosen category, or the categories to choose from. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FilterTypeEvent event) {
        boolean chosen = "CATEGORY".equals(event.type);
        chosenLayout.setVisibility(chosen ? View.VISIBLE : View.GONE);
        choicesLayout.setVisibility(chosen ? View.GONE : View.VISIBLE);
    }

    private void showChosen() {
        chosenLayout.removeAllViews();
        for (FilterItem filter : categoryFilters) {
            IntegrationSearchFilterActivity.addRow(chosenLayout, "✕ " + filter.label, v -> {
                categoryFilters.remove(filter);
                showChosen();
                onEvent(new FilterTypeEvent("SEARCH"));
            });
        }
        categoryView.setText(getString(R.string.search_filter_category, categoryFilters.isEmpty()
                ? getString(R.string.search_filter_all) : categoryFilters.get(0).label));
    }
}
