package com.belrito.base.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.belrito.R;
import com.belrito.base.fragment.BaseListFragment;

import java.util.ArrayList;

import app.checkout.AppInitializer;
import app.model.CategoryRealm;
import app.ui.AppNavigationUtils;
import app.ui.ProductListCallback;
import common.SearchHost;

/**
 * The search screen: the search field over the theme's product list in its SEARCH mode. A search
 * typed in (or opened with the extra "searchTerm") lists the storefront's matching products,
 * within the collection of the extra "categoryId" when one is given; the list asks this screen for
 * each page.
 */
public class IntegrationSearchFilterActivity extends ThemeBaseActivity implements SearchHost {

    public EditText searchView;
    public String searchTerm;
    public String categoryId;
    /** The chosen filters: storefront ProductFilter inputs. */
    public ArrayList selectedFilters;
    public CategoryRealm selectedSortKey;
    public int page;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_integration_search_filter);
        searchView = findViewById(R.id.searchView);
        categoryId = getIntent().getStringExtra("categoryId");
        searchView.setOnEditorActionListener((view, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                search(view.getText().toString());
                return true;
            }
            return false;
        });
        String term = getIntent().getStringExtra("searchTerm");
        if (savedInstanceState == null && !TextUtils.isEmpty(term)) {
            searchView.setText(term);
            search(term);
        }
    }

    /** Shows a new result list for the term, from its first page. */
    public void search(String term) {
        if (TextUtils.isEmpty(term.trim())) {
            return;
        }
        searchTerm = term.trim();
        Bundle arguments = new Bundle();
        arguments.putString("from", "SEARCH");
        arguments.putString("categoryId", categoryId);
        arguments.putString("searchTerm", searchTerm);
        Fragment fragment = AppNavigationUtils.createFragment("category", true, this, arguments);
        ((BaseListFragment) fragment).searchTerm = searchTerm;
        showFragment(R.id.container, this, fragment, null, null);
    }

    /** One page of the results: the storefront's product search after the list's cursor. */
    @Override
    public void onResponse(int startPage, String pageToken, CategoryRealm sortKey, ProductListCallback callback) {
        page = startPage;
        selectedSortKey = sortKey;
        AppInitializer.fetchCollectionPage(this, searchTerm, categoryId, selectedFilters, pageToken, sortKey, callback, null, null);
    }
}
