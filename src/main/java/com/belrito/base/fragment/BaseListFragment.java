package com.belrito.base.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.belrito.R;
import com.belrito.base.activity.CommonFiltersActivity;
import com.belrito.base.activity.IntegrationSearchFilterActivity;
import com.belrito.base.adapter.CommonSortListAdapter;
import com.belrito.base.view.BelritoTextView;
import com.belrito.base.view.ShopneyProgressBar;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import app.filter.FilterItem;
import app.model.CategoryRealm;
import app.ui.AppNavigationUtils;
import events.SortRefreshEvent;
import util.QuickSortListener;

/**
 * Base of the product list screens: what is listed (menu, category, search), the list and its
 * adapter, the paging position (pageToken, the cursor of the last loaded page, or startPage) and
 * the sort in use.
 */
public class BaseListFragment extends BaseFragment {
    /** "SQUARE" or the portrait default, read once for all lists. */
    public static String productListImageType;

    public String menuId;
    public String categoryId;
    public RecyclerView recyclerView;
    public RecyclerView.Adapter adapter;
    public String pageToken;
    /** Cursor of the last page loaded, which the next page continues after. */
    public String nextCursor;
    /** Whether a page follows the last one loaded. */
    public Boolean hasNextPage;
    /** The page number when the list pages by number (a numeric cursor). */
    public int nextPage;
    public CategoryRealm sortKey;
    /** The storefront product filters (ProductFilter inputs) that narrow a collection's list; null: none. */
    public ArrayList sortOrder;
    /** The filters the storefront offers for the products listed. */
    public List filterItems;
    public int startPage;
    public String searchTerm;
    public List searchResults;
    /**
     * A search-service list: the stored search (SearchQuery id) it shows, the filters chosen (a
     * collection's list: on the filter screen) and the last answer.
     */
    public String queryId;
    public ArrayList<FilterItem> filterParam;
    public JSONObject resultJson;
    public BelritoTextView filterTextView;
    public CommonSortListAdapter sortAdapter;

    public Context getCurrentContext() {
        return getActivity() != null ? getActivity() : getContext();
    }

    /** Product images fill their cell, cropped to its shape. */
    public static void setupProductImage(ImageView imageView) {
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
    }

    /** The filter button: outlined in the theme colour. */
    public void setFilterBackground(BelritoTextView textView) {
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(AppNavigationUtils.dpToPx(getCurrentContext(), 4));
        background.setStroke(AppNavigationUtils.dpToPx(getCurrentContext(), 1), AppNavigationUtils.getThemeColor());
        textView.setBackground(background);
        textView.setTextColor(AppNavigationUtils.getThemeColor());
    }

    /**
     * The filter button shows when the storefront offers filters for the collection listed (all
     * products have none) and opens the filter screen for it, with the filters chosen so far.
     */
    public void bindFilterView(BelritoTextView textView) {
        textView.setVisibility(filterItems == null || filterItems.isEmpty() || TextUtils.isEmpty(categoryId) ? View.GONE : View.VISIBLE);
        textView.setOnClickListener(v -> startActivityForResult(new Intent(getCurrentContext(), CommonFiltersActivity.class)
                .putExtra("categoryId", categoryId).putExtra("selectedFilterList", filterParam), IntegrationSearchFilterActivity.FILTERS_REQUEST_CODE));
    }

    /**
     * The filter screen's choice: its filters (shown chosen when it opens again) narrow the list to
     * its category, and the list loads again from its first page in its sort.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == IntegrationSearchFilterActivity.FILTERS_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            filterParam = (ArrayList<FilterItem>) data.getSerializableExtra("selectedFilterList");
            sortOrder = new ArrayList();
            for (FilterItem item : filterParam) {
                sortOrder.add(item.input());
            }
            requireArguments().putString("categoryId", data.getStringExtra("categoryId"));
            requireArguments().putSerializable("sortKey", sortKey);
            reloadWithSort(null, true, sortKey, null);
        }
    }

    public boolean isSearchMode() {
        return !TextUtils.isEmpty(searchTerm);
    }

    /**
     * Sort options: search lists start with relevance, all products can't sort by the
     * collection's own order, collections start with it. Then best selling, price up, price
     * down, title, newest. A collection's keys are the storefront's collection sort keys.
     */
    public ArrayList<CategoryRealm> createSortList(Boolean allProducts, Boolean search) {
        ArrayList<CategoryRealm> list = new ArrayList<>();
        boolean collection = !Boolean.TRUE.equals(allProducts) && !Boolean.TRUE.equals(search);
        if (Boolean.TRUE.equals(search)) {
            list.add(sort(R.string.sort_relevance, "RELEVANCE", false, false));
        } else if (collection) {
            list.add(sort(R.string.sort_featured, "COLLECTION_DEFAULT", false, true));
        }
        list.add(sort(R.string.sort_best_selling, "BEST_SELLING", false, collection));
        list.add(sort(R.string.sort_price_low, "PRICE", false, collection));
        list.add(sort(R.string.sort_price_high, "PRICE", true, collection));
        list.add(sort(R.string.sort_title, "TITLE", false, collection));
        list.add(sort(R.string.sort_newest, Boolean.TRUE.equals(allProducts) ? "CREATED_AT" : "CREATED", true, collection));
        return list;
    }

    private CategoryRealm sort(int title, String key, boolean reverse, boolean collection) {
        CategoryRealm sort = new CategoryRealm();
        sort.title = getCurrentContext().getString(title);
        sort.sortKey = collection ? ca.o_2.e9_2.valueOf(key) : key;
        sort.reverse = reverse;
        sort.descending = reverse;
        return sort;
    }

    /**
     * Reloads from the first page with the given sort: quick sort waits, the progress shows, and
     * the list reloads through SortRefreshEvent.
     */
    public void reloadWithSort(ShopneyProgressBar progress, Boolean clear, CategoryRealm key, QuickSortListener listener) {
        sortKey = key;
        pageToken = null;
        nextCursor = null;
        if (listener != null) {
            listener.refresh(false);
        }
        if (progress != null) {
            progress.setVisibility(View.VISIBLE);
        }
        EventBus.getDefault().post(new SortRefreshEvent());
    }
}
