/*
 * Fills two lists of rows on the search screen. showLists clears both layouts and adds a row for
 * each recent search stored in Realm. Once the application's searchDataLoaded flag is set, it also
 * adds a row for each category. It then hides each title whose list is empty. It runs when the
 * view is built, and again on each FilterRefreshEvent delivered on the main thread between
 * registering in onStart and unregistering in onStop. Rows call into the hosting
 * IntegrationSearchFilterActivity, so this fragment must be hosted by one.
 */
package com.belrito.base.fragment.search;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrito.BelritoApplication;
import com.belrito.R;
import com.belrito.base.activity.IntegrationSearchFilterActivity;
import com.belrito.base.fragment.BaseFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.List;

import app.filter.FilterRefreshEvent;
import app.model.StoredCategory;
import app.models.SearchQuery;
import app.ui.AppNavigationUtils;
import app.ui.OrderReviewPrefs;
import io.realm.Realm;

/**
 * The search screen before a search is typed: the searches run before, newest first (a tap runs
 * it again), and the search menu's categories once loaded (a tap opens the category's list). The
 * lists are read again when SearchHistoryLoader tells that the search data has loaded.
 */
public class SearchRecentAndPopularFragments extends BaseFragment {

    /** The tag of the search requests; the search services' cancel filters take every request. */
    public static int requestTag;

    public LinearLayout recentLayout;
    public LinearLayout popularLayout;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search_recent_popular, container, false);
        recentLayout = view.findViewById(R.id.recentLy);
        popularLayout = view.findViewById(R.id.popularLy);
        showLists();
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration is paired with unregistration in onStop, so events reach the fragment only
        // while it is started.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FilterRefreshEvent event) {
        showLists();
    }

    public void showLists() {
        // The cast throws if the fragment sits in any other activity, and requireActivity throws
        // when it is detached.
        IntegrationSearchFilterActivity activity = (IntegrationSearchFilterActivity) requireActivity();
        // Both layouts are emptied first so that repeated calls from events do not stack duplicate
        // rows.
        recentLayout.removeAllViews();
        List<SearchQuery> recent = OrderReviewPrefs.getRecentSearches(Realm.getDefaultInstance());
        for (SearchQuery query : recent) {
            // Each lambda captures its own query. Setting the search box text before searching
            // keeps the box in step with the search that runs.
            IntegrationSearchFilterActivity.addRow(recentLayout, query.getText(), v -> {
                activity.searchView.setText(query.getText());
                activity.search(query.getText());
            });
        }
        popularLayout.removeAllViews();
        // Until the flag is set, the popular layout stays empty, and its title is hidden because
        // of the child count check.
        if (BelritoApplication.instance.searchDataLoaded) {
            Realm realm = Realm.getDefaultInstance();
            List<String> ids = OrderReviewPrefs.getSettings(realm).getRecentIds();
            // The settings' id list is used when it has entries; null or an empty list falls back
            // to all stored categories. Example: ids [a, b] shows only those two categories, while
            // [] shows every category.
            for (StoredCategory category : ids == null || ids.isEmpty() ? OrderReviewPrefs.findAll(realm) : OrderReviewPrefs.findByIds(realm, ids)) {
                IntegrationSearchFilterActivity.addRow(popularLayout, category.getName(), v -> AppNavigationUtils.openProductList(activity, "TYPE1",
                        category.getId(), category.getName(), null, null, "CATEGORY"));
            }
        }
        ((View) recentLayout.getParent()).findViewById(R.id.recentTitleTv).setVisibility(recent.isEmpty() ? View.GONE : View.VISIBLE);
        ((View) popularLayout.getParent()).findViewById(R.id.popularTitleTv).setVisibility(popularLayout.getChildCount() == 0 ? View.GONE : View.VISIBLE);
    }
}
