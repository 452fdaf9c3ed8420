package com.belrito.base.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.belrito.R;
import com.belrito.base.fragment.BaseListFragment;
import com.belrito.base.fragment.search.SearchRecentAndPopularFragments;
import com.belrito.base.view.BelritoEditText;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import app.checkout.AppInitializer;
import app.checkout.PredictiveSearchQuery;
import app.checkout.SearchApi;
import app.checkout.ShopifySearchHandler;
import app.filters.FilterGroup;
import app.handlers.SearchResultCallback;
import app.handlers.SignUpResultTask;
import app.model.AnalyticsConfig;
import app.model.CategoryRealm;
import app.model.ProductInfo;
import app.scanner.BarcodeScanner;
import app.search.SearchResultEvent;
import app.ui.AppNavigationUtils;
import app.ui.OrderReviewPrefs;
import app.ui.ProductListCallback;
import common.SearchHost;

/**
 * The search screen: the search field over the theme's product list in its SEARCH mode. A search
 * typed in (or opened with the extra "searchTerm") lists the storefront's matching products; the
 * list asks this screen for each page. The extra "categoryId" goes along with the search (the
 * storefront's search itself has no collection scope). While typing, the storefront's predictive search suggests searches and products.
 */
public class IntegrationSearchFilterActivity extends ThemeBaseActivity implements SearchHost {

    public BelritoEditText searchView;
    public LinearLayout suggestionsLayout;
    public View filterButton;
    /** The product filters (CommonFiltersActivity via MultiClickListener 3, result FILTERS_REQUEST_CODE): filters and category. */
    public View filtersButton;
    public static final int FILTERS_REQUEST_CODE = 100;
    public String searchTerm;
    public String categoryId;
    /** The filters chosen on the filter screen (FilterItems, storefront values). */
    public ArrayList selectedFilters;
    public static int screenIndex;
    /** With the shop's search service: its last answer, the page it holds (from 1), whether more follow, its filters. */
    public JSONObject responseObject;
    public int page;
    public Boolean hasNextPage = false;
    public ArrayList<ProductInfo> products;
    public ArrayList<FilterGroup> filters;
    /** The storefront's filters of the results, their highest price (looked up while pending), the result count and the list's sort. */
    public ArrayList<FilterGroup> shopifyFilters;
    public Float maxValue;
    public Boolean maxValuePending = true;
    public int totalSearchCount;
    public CategoryRealm selectedSortKey;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_integration_search_filter);
        searchView = findViewById(R.id.searchView);
        suggestionsLayout = findViewById(R.id.suggestionsLy);
        filterButton = findViewById(R.id.filterBtn);
        findViewById(R.id.scanBtn).setOnClickListener(new app.handlers.ToolbarClickHandler(this, 2));
        filterButton.setOnClickListener(v -> startActivityForResult(new Intent(this, CommonSearchFilterActivity.class)
                .putExtra("categoryId", categoryId), CommonSearchFilterActivity.REQUEST_CODE));
        filtersButton = findViewById(R.id.filtersBtn);
        filtersButton.setOnClickListener(new app.handlers.MultiClickListener(this, 3));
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
        } else if (savedInstanceState == null) {
            showFragment(R.id.container, this, new SearchRecentAndPopularFragments(), null, null);
        }
        searchView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence text, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence text, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable text) {
                suggest(text.toString().trim());
            }
        });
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

    /** Asks the storefront's predictive search for the typed text; the answer comes as a SearchResultEvent. */
    public void suggest(String text) {
        if (!AnalyticsConfig.isPredictiveSearchEnabled() || TextUtils.isEmpty(text) || text.equals(searchTerm)) {
            suggestionsLayout.setVisibility(View.GONE);
            return;
        }
        ca.o_2.fa_2 query = ca.o_2.c(AppNavigationUtils.queryFields(), new PredictiveSearchQuery(text, null, null));
        ((da.f_2) com.belrito.BelritoApplication.instance.client().c(query))
                .e(new ShopifySearchHandler(query, this, (found, results) -> new SignUpResultTask(found, results).run()));
    }

    /** The suggested searches and products, under the field: a search runs it, a product opens it. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SearchResultEvent event) {
        suggestionsLayout.removeAllViews();
        // an answer that comes after the search was run is not shown over its results
        if (event.predictiveSearch == null || searchView.getText().toString().trim().equals(searchTerm)) {
            suggestionsLayout.setVisibility(View.GONE);
            return;
        }
        for (Object suggestion : list(event.predictiveSearch.e("queries"))) {
            String text = (String) ((fa.a_2) suggestion).e("text");
            addSuggestion(text, v -> {
                searchView.setText(text);
                search(text);
            });
        }
        for (Object product : list(event.predictiveSearch.e("products"))) {
            String id = (String) ((fa.a_2) product).e("id");
            // the product is loaded and stored first, as its detail screen reads it from the store
            addSuggestion((String) ((fa.a_2) product).e("title"), v -> AppInitializer.fetchProduct(new fa.e_2(id), found -> {
                if (found) {
                    startActivity(new Intent(this, AppNavigationUtils.getActivityClass("productDetail", true)).putExtra("productId", id));
                }
            }));
        }
        suggestionsLayout.setVisibility(suggestionsLayout.getChildCount() > 0 ? View.VISIBLE : View.GONE);
    }

    /** The search service's results are shown: the suggestions give way to them. */
    public void updateResultViews() {
        suggestionsLayout.setVisibility(View.GONE);
    }

    private static List<?> list(Object value) {
        return value == null ? new ArrayList<>() : (List<?>) value;
    }

    private void addSuggestion(String text, View.OnClickListener listener) {
        addRow(suggestionsLayout, text, listener);
    }

    /** A tappable text row of the search screens' lists. */
    public static void addRow(LinearLayout layout, String text, View.OnClickListener listener) {
        TextView row = new TextView(layout.getContext());
        row.setText(text);
        row.setPadding(AppNavigationUtils.dpToPx(layout.getContext(), 16), AppNavigationUtils.dpToPx(layout.getContext(), 10), 0, AppNavigationUtils.dpToPx(layout.getContext(), 10));
        row.setOnClickListener(listener);
        layout.addView(row);
    }

    /** Shows a new result list for the term, from its first page. */
    public void search(String term) {
        if (TextUtils.isEmpty(term.trim())) {
            return;
        }
        searchTerm = term.trim();
        OrderReviewPrefs.addRecentSearch(searchTerm);
        suggestionsLayout.setVisibility(View.GONE);
        // the search filter's category narrows only the search service's search (the storefront's takes no category)
        filterButton.setVisibility(AnalyticsConfig.usesSearchIntegration() || AnalyticsConfig.usesFilterIntegration() ? View.VISIBLE : View.GONE);
        filtersButton.setVisibility(View.VISIBLE);
        Bundle arguments = new Bundle();
        arguments.putString("from", "SEARCH");
        arguments.putString("categoryId", categoryId);
        arguments.putString("searchTerm", searchTerm);
        Fragment fragment = AppNavigationUtils.createFragment("category", true, this, arguments);
        ((BaseListFragment) fragment).searchTerm = searchTerm;
        showFragment(R.id.container, this, fragment, null, null);
    }

    /**
     * The search filter's category (none when taken off) narrows the search, as do the product
     * filters and their category; a scanned code is searched.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        if (requestCode == CommonSearchFilterActivity.REQUEST_CODE) {
            categoryId = data.getStringExtra("categoryId");
            search(searchTerm);
        } else if (requestCode == FILTERS_REQUEST_CODE) {
            selectedFilters = (ArrayList) data.getSerializableExtra("selectedFilterList");
            categoryId = data.getStringExtra("categoryId");
            search(searchTerm);
        } else if (requestCode == BarcodeScanner.REQUEST_CODE && !TextUtils.isEmpty(data.getStringExtra("SCAN_RESULT"))) {
            searchView.setText(data.getStringExtra("SCAN_RESULT"));
            search(data.getStringExtra("SCAN_RESULT"));
        }
    }

    /**
     * One page of the results: with the shop's search service on, its page after the list's cursor
     * (the page last loaded); else the storefront's product search after the list's cursor.
     */
    @Override
    public void onResponse(int startPage, String pageToken, CategoryRealm sortKey, ProductListCallback callback) {
        selectedSortKey = sortKey;
        // the list keeps the results: coming back into view, it shows them rather than its empty
        // state (the filter integration's onResume)
        ProductListCallback results = (found, cursor, count, more, filters, number) -> {
            ((BaseListFragment) getSupportFragmentManager().findFragmentById(R.id.container)).searchResults = found;
            callback.onLoaded(found, cursor, count, more, filters, number);
        };
        if (AnalyticsConfig.usesSearchIntegration() || AnalyticsConfig.usesFilterIntegration()) {
            page = pageToken == null ? 1 : Integer.parseInt(pageToken) + 1;
            SearchApi.sendRequest(SearchApi.buildAutocompleteUrl(searchTerm, categoryId, null, page, sortKey), new SearchResultCallback(this, searchTerm, results));
            return;
        }
        AppInitializer.fetchCollectionPage(this, searchTerm, categoryId, selectedFilters, pageToken, sortKey, results, null, null);
    }
}
