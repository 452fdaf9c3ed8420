/*
 * onDone reads first as a FilterCategoriesFragment and second as an AtomicReference holding the
 * category value. It runs a search built from that value and the host activity's filter state.
 * invoke reads the two fields as an AnalyticsListener.a_2 and a String for the listener.
 */
package app.callbacks2;

import app.checkout.SearchApi;
import app.model.StoredCategory;
import app.ui.AppNavigationUtils;
import app.ui.BoolCallback;
import app.ui.OrderReviewPrefs;
import app.util.ListenerRegistry;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.belrito.base.activity.CommonFiltersActivity;
import com.belrito.base.fragment.filters.FilterCategoriesFragment;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicReference;

public final class FilterCategoryCallback implements ListenerRegistry.Event, BoolCallback {
    public final Object first;
    public final Object second;

    public FilterCategoryCallback(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public void onDone(boolean success) {
        FilterCategoriesFragment filterCategoriesFragment = (FilterCategoriesFragment) this.first;
        AtomicReference atomicReference = (AtomicReference) this.second;
        Objects.requireNonNull(filterCategoriesFragment);
        // Nothing happens on failure. On success, a stored category is looked up in the default
        // Realm by the id resolved from the activity's categoryKey.
        if (success) {
            StoredCategory category = OrderReviewPrefs.findById(io.realm.Realm.getDefaultInstance(), AppNavigationUtils.resolveId(((CommonFiltersActivity) filterCategoriesFragment.getActivity()).categoryKey));
            // When no category is found, the reference keeps whatever value it already held, and
            // the search still runs with that value.
            if (category != null) {
                atomicReference.set(category.getValue());
            }
            // The host activity must be a CommonFiltersActivity, because its filterParams and
            // sortKey, with 0 as the third argument, feed the search URL.
            filterCategoriesFragment.runSearch(SearchApi.buildSearchUrl((String) atomicReference.get(), ((CommonFiltersActivity) filterCategoriesFragment.getActivity()).filterParams, 0,
                    ((CommonFiltersActivity) filterCategoriesFragment.getActivity()).sortKey));
        }
    }

    @Override
    public void invoke(Object listener) {
        AnalyticsListener.a_2 eventTime = (AnalyticsListener.a_2) this.first;
        String value = (String) this.second;
        ((AnalyticsListener) listener).T(eventTime, value);
    }
}
