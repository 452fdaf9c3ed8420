package com.belrito;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import com.belrito.base.activity.CommonFiltersActivity;
import com.belrito.base.activity.IntegrationSearchFilterActivity;
import com.belrito.theme5.activity.Theme5MainTabbarActivity;
import com.belrito.theme5.fragment.Theme5CategoryFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * A collection's Filter opens its filters; a brand chosen there narrows the list and shows as
 * chosen when they open again, where Clear all restores the list. The search results' Filter
 * narrows them the same way (here by a product type, a hierarchy page).
 */
@RunWith(RobolectricTestRunner.class)
public class FilterTest {

    @Test
    public void aChosenFilterNarrowsTheCollectionAndTheSearchResults() throws Exception {
        Theme5MainTabbarActivity home = CollectionsTest.openCollectionsTab();
        Theme5CategoryFragment list = CollectionsTest.collectionFromTheGrid(home, "Accessories");
        CommonFiltersActivity filters = open(list.requireActivity(), list.filterTextView);
        choose(filters, "Brand", "Northwind");
        apply(list.requireActivity(), filters);
        assertEquals("[Leather Belt, Canvas Tote]", CollectionsTest.titles(list));

        filters = open(list.requireActivity(), list.filterTextView);
        assertNotNull(AppStart.withText(filters.recyclerView, "Northwind"));
        filters.findViewById(R.id.clearTv).performClick();
        AppStart.settle();
        apply(list.requireActivity(), filters);
        assertEquals(5, list.adapter.getItemCount());

        IntegrationSearchFilterActivity search = (IntegrationSearchFilterActivity) AppStart.searchResults(home, "canvas").requireActivity();
        filters = open(search, search.filtersButton);
        choose(filters, "Product type", "Bags");
        apply(search, filters);
        Theme5CategoryFragment results = (Theme5CategoryFragment) search.getSupportFragmentManager().findFragmentById(R.id.container);
        assertEquals("[Canvas Tote]", CollectionsTest.titles(results));
    }

    /** The button opens the filter screen. */
    private static CommonFiltersActivity open(Activity host, View button) throws InterruptedException {
        button.performClick();
        CommonFiltersActivity filters = Robolectric.buildActivity(CommonFiltersActivity.class,
                shadowOf(host).peekNextStartedActivityForResult().intent).setup().visible().get();
        AppStart.settle();
        return filters;
    }

    /** The filter's page (brands, or a hierarchy of values such as product types): the value ticked, then Done. */
    private static void choose(CommonFiltersActivity filters, String filter, String value) throws InterruptedException {
        ((View) AppStart.withText(filters.recyclerView, filter).getParent()).performClick();
        AppStart.settle();
        ((View) AppStart.withText(filters.findViewById(R.id.filterContainer), value).getParent()).performClick();
        AppStart.settle();
        filters.findViewById(R.id.doneBtn).performClick();
        AppStart.settle();
    }

    /** Apply: the screen's result goes back to the screen that opened it. */
    private static void apply(Activity host, CommonFiltersActivity filters) throws InterruptedException {
        filters.applyButton.performClick();
        shadowOf(host).receiveResult(shadowOf(host).getNextStartedActivity(), Activity.RESULT_OK, shadowOf(filters).getResultIntent());
        AppStart.settle();
    }
}
