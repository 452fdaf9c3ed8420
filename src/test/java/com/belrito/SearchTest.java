/*
 * Drives the search screen reached from the home tab bar. Each test launches through AppStart,
 * builds the home activity from the intent the start screen fired, then builds the search activity
 * from the intent the Search tab fired. A search is made in one of four ways: typing plus the
 * keyboard's search action, a direct call to search, a scan result, or a history entry. Results
 * are read from the item adapter of the fragment at R.id.container. The search service is turned
 * on by writing integrations to AnalyticsConfig before the search screen is built. The filter
 * tests hand each filter screen's result back by hand before reading the narrowed list.
 */
package com.belrito;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.belrito.base.activity.CommonFiltersActivity;
import com.belrito.base.activity.CommonSearchFilterActivity;
import com.belrito.base.activity.IntegrationSearchFilterActivity;
import com.belrito.base.fragment.search.SearchRecentAndPopularFragments;
import com.belrito.theme5.activity.Theme5MainTabbarActivity;
import com.belrito.theme5.adapter.Theme5ItemListAdapter;
import com.belrito.theme5.fragment.Theme5CategoryFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.model.AnalyticsConfig;
import app.model.ProductInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * The tab bar's Search tab opens the search screen; typing suggests searches and products, and a
 * search typed there lists the matching products.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    @Test
    public void searchTabListsTheShopsMatchingProducts() throws Exception {
        Theme5MainTabbarActivity home = openHome();
        IntegrationSearchFilterActivity search = openSearch(home);
        // A partial term fills the suggestions: the lowercase search terms first, then the
        // matching product titles.
        search.searchView.setText("canv");
        AppStart.settle();
        List<String> suggestions = new ArrayList<>();
        AppStart.visibleTexts(search.suggestionsLayout, suggestions);
        assertEquals(List.of("canvas sneakers", "canvas tote", "Canvas Sneakers", "Canvas Tote"), suggestions);

        search.searchView.setText("canvas");
        // The search starts through the keyboard's search action, as a press of the search key
        // would.
        search.searchView.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        AppStart.settle();

        assertEquals(List.of("Canvas Sneakers", "Canvas Tote"), results(search));
        // Once the results show, the suggestions are hidden.
        assertEquals(View.GONE, search.suggestionsLayout.getVisibility());
        // the storefront's search takes no category: the search filter is offered only with the search service
        assertEquals(View.GONE, search.filterButton.getVisibility());
    }

    @Test
    public void withTheSearchServiceOnATermFindsItsProductsThere() throws Exception {
        Theme5MainTabbarActivity home = openHome();
        // Turned on after home is built but before the search screen is built.
        searchServiceOn();
        IntegrationSearchFilterActivity search = openSearch(home);

        // search is called directly here, without the text field or the editor action.
        search.search("canvas");
        AppStart.settle();
        assertEquals(List.of("Canvas Sneakers", "Canvas Tote"), results(search));

        // A term with no match leaves the adapter empty, and the fragment shows its no-product
        // layout.
        search.search("velvet");
        AppStart.settle();
        assertEquals(List.of(), results(search));
        Theme5CategoryFragment list = (Theme5CategoryFragment) search.getSupportFragmentManager().findFragmentById(R.id.container);
        assertEquals(View.VISIBLE, list.noProductLayout.getVisibility());
    }

    @Test
    public void aSearchIsLoggedAsAProductSearch() throws Exception {
        Theme5MainTabbarActivity home = openHome();
        // Besides the search entry, this map holds a "ga" entry with no settings.
        AnalyticsConfig.setIntegrations(Map.of("search", Map.of("enabled", "true", "provider", "searchserverapi",
                "apiKey", "northwind-search"), "ga", Map.of()));
        IntegrationSearchFilterActivity search = openSearch(home);
        // The log is cleared after the screen is built, so only entries from the search below can
        // match.
        ShadowLog.clear();
        search.search("canvas");
        AppStart.settle();
        // An FA-tagged entry must log the search event with category PRODUCT and the term as its
        // label.
        assertTrue(ShadowLog.getLogsForTag("FA").stream().anyMatch(log -> log.msg.startsWith("Logging event: search, ")
                && log.msg.contains("category=PRODUCT") && log.msg.contains("label=canvas")));
    }

    @Test
    public void theScanButtonSearchesTheScannedCode() throws Exception {
        IntegrationSearchFilterActivity search = openSearch(openHome());
        // Scan starts the portrait capture activity for a result. That result is fed back as
        // RESULT_OK with the code in SCAN_RESULT, and the code is then searched.
        search.findViewById(R.id.scanBtn).performClick();
        org.robolectric.shadows.ShadowActivity.IntentForResult scan = shadowOf(search).getNextStartedActivityForResult();
        assertEquals(com.belrito.base.activity.CaptureActivityPortrait.class.getName(), scan.intent.getComponent().getClassName());
        shadowOf(search).receiveResult(scan.intent, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", "canvas"));
        AppStart.settle();
        assertEquals(List.of("Canvas Sneakers", "Canvas Tote"), results(search));
    }

    @Test
    public void aSearchedTermShowsInTheHistoryNextTime() throws Exception {
        Theme5MainTabbarActivity home = openHome();
        IntegrationSearchFilterActivity first = openSearch(home);
        first.searchView.setText("sweater");
        first.searchView.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        AppStart.settle();

        // A second search screen from the same home, with no term typed, holds the
        // recent-and-popular fragment at R.id.container.
        IntegrationSearchFilterActivity again = openSearch(home);
        SearchRecentAndPopularFragments history = (SearchRecentAndPopularFragments) again.getSupportFragmentManager().findFragmentById(R.id.container);
        List<String> recent = new ArrayList<>();
        AppStart.visibleTexts(history.recentLayout, recent);
        assertEquals(List.of("sweater"), recent);
        List<String> popular = new ArrayList<>();
        AppStart.visibleTexts(history.popularLayout, popular);
        assertEquals(List.of("Tops", "Outerwear", "Accessories", "Sale"), popular);

        // Tapping the history entry searches that term again.
        AppStart.withText(history.recentLayout, "sweater").performClick();
        AppStart.settle();
        assertEquals(List.of("Wool Sweater"), results(again));
    }

    @Test
    public void theSearchFilterNarrowsTheResultsAndTakingItOffRestoresThem() throws Exception {
        IntegrationSearchFilterActivity search = searchServiceCanvas();

        CommonSearchFilterActivity filter = openFilter(search);
        // The category picker offers Accessories. Done closes the filter with a result, and
        // handBack delivers it to the search screen.
        filter.categoryView.performClick();
        AppStart.withText(filter.choicesLayout, "Accessories").performClick();
        filter.findViewById(R.id.doneBtn).performClick();
        handBack(search, filter);
        assertEquals(List.of("Canvas Tote"), results(search));

        filter = openFilter(search);
        filter.categoryView.performClick();
        // A chosen category shows in the chosen layout with a leading ✕. Tapping it drops the
        // category, so Done returns the full results.
        AppStart.withText(filter.chosenLayout, "✕ Accessories").performClick();
        filter.findViewById(R.id.doneBtn).performClick();
        handBack(search, filter);
        assertEquals(List.of("Canvas Sneakers", "Canvas Tote"), results(search));
    }

    @Test
    public void theFiltersCategoryPageNarrowsTheResultsAndClearingItRestoresThem() throws Exception {
        IntegrationSearchFilterActivity search = searchServiceCanvas();

        CommonFiltersActivity filters = openFilters(search);
        ((View) AppStart.withText(filters.findViewById(R.id.filterContainer), "Accessories").getParent()).performClick();
        AppStart.settle();
        // the search service's count of the category's products
        assertEquals("Category (5)", ((TextView) filters.findViewById(R.id.filterContainer).findViewById(R.id.titleTv)).getText().toString());
        filters.applyButton.performClick();
        handBack(search, filters);
        assertEquals(List.of("Canvas Tote"), results(search));

        filters = openFilters(search);
        // clearTv takes the category selection off its page before apply.
        filters.findViewById(R.id.filterContainer).findViewById(R.id.clearTv).performClick();
        AppStart.settle();
        filters.applyButton.performClick();
        handBack(search, filters);
        assertEquals(List.of("Canvas Sneakers", "Canvas Tote"), results(search));
    }

    /** With the search service on, the search screen's results for "canvas". */
    private static IntegrationSearchFilterActivity searchServiceCanvas() throws InterruptedException {
        Theme5MainTabbarActivity home = openHome();
        searchServiceOn();
        IntegrationSearchFilterActivity search = openSearch(home);
        search.search("canvas");
        AppStart.settle();
        return search;
    }

    /** The screen's result goes back to the search screen, which searches again. */
    private static void handBack(IntegrationSearchFilterActivity search, Activity screen) throws InterruptedException {
        // openFilter and openFilters only peek at the started intent, so it is still queued here
        // to pair with the screen's result intent. Had they taken it, getNextStartedActivity would
        // find nothing.
        shadowOf(search).receiveResult(shadowOf(search).getNextStartedActivity(), Activity.RESULT_OK, shadowOf(screen).getResultIntent());
        AppStart.settle();
    }

    /** The search screen's Filter button opens the product filters, and their Category row its page. */
    private static CommonFiltersActivity openFilters(IntegrationSearchFilterActivity search) throws InterruptedException {
        search.filtersButton.performClick();
        Intent opened = shadowOf(search).peekNextStartedActivityForResult().intent;
        CommonFiltersActivity filters = Robolectric.buildActivity(CommonFiltersActivity.class, opened).setup().visible().get();
        AppStart.settle();
        ((View) AppStart.withText(filters.recyclerView, "Category").getParent()).performClick();
        AppStart.settle();
        return filters;
    }

    private static Theme5MainTabbarActivity openHome() throws InterruptedException {
        // The start screen forwards to the tab bar activity, so its intent is taken from the start
        // activity's shadow.
        Activity start = AppStart.launch();
        Intent main = shadowOf(start).getNextStartedActivity();
        Theme5MainTabbarActivity home = Robolectric.buildActivity(Theme5MainTabbarActivity.class, main).setup().get();
        AppStart.settle();
        return home;
    }

    /** The Search tab's screen. */
    private static IntegrationSearchFilterActivity openSearch(Theme5MainTabbarActivity home) throws InterruptedException {
        // Child 1 of the tab bar is the Search tab.
        home.tabbar.getChildAt(1).performClick();
        Intent opened = shadowOf(home).getNextStartedActivity();
        IntegrationSearchFilterActivity search = Robolectric.buildActivity(IntegrationSearchFilterActivity.class, opened)
                .setup().visible().get();
        AppStart.settle();
        return search;
    }

    /** The sample shop's search integration (its service settings in backend.json), turned on. */
    private static void searchServiceOn() {
        AnalyticsConfig.setIntegrations(Map.of("search", Map.of("enabled", "true", "provider", "searchserverapi", "apiKey", "northwind-search")));
    }

    /** The search screen's Filter button opens the search filter screen (its parent stays in the test's hands). */
    private static CommonSearchFilterActivity openFilter(IntegrationSearchFilterActivity search) throws InterruptedException {
        search.filterButton.performClick();
        // Peeked rather than taken, so handBack can still take the intent afterwards.
        Intent opened = shadowOf(search).peekNextStartedActivityForResult().intent;
        CommonSearchFilterActivity filter = Robolectric.buildActivity(CommonSearchFilterActivity.class, opened).setup().visible().get();
        AppStart.settle();
        return filter;
    }

    /**
     * Titles come from the adapter's items rather than from laid-out views.
     */
    private static List<String> results(IntegrationSearchFilterActivity search) {
        Theme5CategoryFragment list = (Theme5CategoryFragment) search.getSupportFragmentManager().findFragmentById(R.id.container);
        List<String> titles = new ArrayList<>();
        for (ProductInfo product : ((Theme5ItemListAdapter) list.adapter).items) {
            titles.add(product.getTitle());
        }
        return titles;
    }
}
