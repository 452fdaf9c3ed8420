package com.belrito.base.fragment.filters;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrito.R;
import com.belrito.base.activity.CommonFiltersActivity;
import com.belrito.base.view.BelritoTextView;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import app.async.FragmentCallbacks;
import app.callbacks2.FilterCategoryCallback;
import app.checkout.SearchApi;
import app.handlers.CategoryOrderComparator;
import app.model.StoredCategory;
import app.ui.AppNavigationUtils;
import app.ui.OrderReviewPrefs;
import io.realm.Realm;

/**
 * The categories page of the filter screen: the shop's stored categories. A tap narrows the
 * screen's filters to the category (another tap, or clear, takes it off); the counts are loaded
 * again (FilterCategoryCallback) and, with the shop's search service on, the category is searched
 * there too; the page then shows how many products are left (FragmentCallbacks, FilterStateRunnable).
 */
public class FilterCategoriesFragment extends Fragment {

    public static int DEFAULT_STATE;
    public static int screenIndex;
    public final List<StoredCategory> categories = new ArrayList<>();
    /** The search service's answer for the chosen category, or null without the service. */
    public JSONObject searchResult;
    public TextView titleView;
    public RecyclerView recyclerView;
    public View progressBar;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_filter_page, container, false);
        CommonFiltersActivity activity = (CommonFiltersActivity) getActivity();
        categories.addAll(OrderReviewPrefs.getAllCategories(Realm.getDefaultInstance()));
        Collections.sort(categories, CategoryOrderComparator.INSTANCE);
        titleView = view.findViewById(R.id.titleTv);
        titleView.setText(R.string.filter_category);
        progressBar = view.findViewById(R.id.progressBar);
        recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(new CommonFiltersActivity.Rows() {
            public List<?> rows() {
                return categories;
            }

            public void bind(Object row, BelritoTextView title, BelritoTextView detail, CheckBox check) {
                title.setText(((StoredCategory) row).getName());
                check.setChecked(((StoredCategory) row).getId().equals(AppNavigationUtils.resolveId(activity.categoryKey)));
            }

            public void click(Object row) {
                choose(((StoredCategory) row).getId().equals(AppNavigationUtils.resolveId(activity.categoryKey)) ? null : ((StoredCategory) row).getId());
            }
        });
        view.findViewById(R.id.clearTv).setOnClickListener(v -> choose(null));
        view.findViewById(R.id.doneBtn).setOnClickListener(v -> activity.onBackPressed());
        return view;
    }

    /** Narrows the screen's filters to the category (null: all categories) and loads the counts again. */
    public void choose(String categoryId) {
        CommonFiltersActivity activity = (CommonFiltersActivity) getActivity();
        activity.categoryKey = categoryId;
        activity.categoryId = categoryId;
        activity.filtersChanged = true;
        searchResult = null;
        progressBar.setVisibility(View.VISIBLE);
        recyclerView.getAdapter().notifyDataSetChanged();
        activity.loadFilters(activity.selectedFilters, new FilterCategoryCallback(this, new AtomicReference<>(categoryId)));
    }

    /** Searches the category at the shop's search service (url empty: no service is on). */
    public void runSearch(String url) {
        if (url.isEmpty()) {
            new FragmentCallbacks(this).onDone(true);
            return;
        }
        SearchApi.sendRequest(url, (success, args) -> {
            searchResult = success ? (JSONObject) args[0] : null;
            new FragmentCallbacks(this).onDone(success);
        });
    }

    /** The counts are in: the page shows how many products the category leaves. */
    public void showState(boolean success) {
        CommonFiltersActivity activity = (CommonFiltersActivity) getActivity();
        progressBar.setVisibility(View.GONE);
        int count = searchResult != null ? searchResult.optInt("totalItems") : activity.filterJson.optInt("totalCount");
        titleView.setText(getString(R.string.filter_category) + " (" + count + ")");
        activity.showFilters();
    }
}
