package com.belrito;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belrito.base.activity.CommonFiltersActivity;

import java.util.List;
import java.util.Map;

import app.filter.FilterItem;
import app.model.AnalyticsConfig;
import app.filters.FilterGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FilterTest {

    @Test
    public void choosingABrandNarrowsTheProductsTheStorefrontReturns() throws Exception {
        AppStart.launch();
        CommonFiltersActivity screen = Robolectric.buildActivity(CommonFiltersActivity.class, new Intent()).setup().get();
        AppStart.settle();
        int all = screen.filterJson.getInt("totalCount");
        FilterGroup brand = null;
        FilterGroup type = null;
        for (FilterGroup group : screen.filterGroups) {
            if (group.id.endsWith("vendor")) {
                brand = group;
            } else if (group.id.endsWith("product_type")) {
                type = group;
            }
        }

        screen.showFilterPage(brand);
        AppStart.settle();
        RecyclerView values = screen.findViewById(R.id.filterContainer).findViewById(R.id.recyclerView);
        values.findViewHolderForAdapterPosition(0).itemView.performClick();
        screen.findViewById(R.id.doneBtn).performClick();
        AppStart.settle();

        int narrowed = screen.filterJson.getInt("totalCount");
        assertEquals(brand.values.get(0).count, narrowed);
        assertTrue(narrowed < all);
        // a product type is a hierarchy page: its value ticks through its GroupHolder
        screen.showFilterPage(type);
        AppStart.settle();
        values = screen.findViewById(R.id.filterContainer).findViewById(R.id.recyclerView);
        values.findViewHolderForAdapterPosition(0).itemView.performClick();
        AppStart.settle();
        assertEquals(1, screen.selectedValues.size());
        screen.applyButton.performClick();
        List<FilterItem> chosen = (List<FilterItem>) shadowOf(screen).getResultIntent().getSerializableExtra("selectedFilterList");
        assertEquals(brand.values.get(0).label, chosen.get(0).label);
    }

    @Test
    public void choosingACategoryNarrowsTheCountsAndClearingItRestoresThem() throws Exception {
        AppStart.launch();
        AnalyticsConfig.setIntegrations(Map.of("search", Map.of("enabled", "true", "provider", "searchserverapi", "apiKey", "northwind-search")));
        CommonFiltersActivity screen = Robolectric.buildActivity(CommonFiltersActivity.class, new Intent()).setup().get();
        AppStart.settle();
        int all = screen.filterJson.getInt("totalCount");

        screen.showFilterPage(screen.filterGroups.get(0));
        AppStart.settle();
        View page = screen.findViewById(R.id.filterContainer);
        ((View) AppStart.withText(page, "Accessories").getParent()).performClick();
        AppStart.settle();
        // the storefront's counts and the search service's answer for the category
        assertEquals(5, screen.filterJson.getInt("totalCount"));
        assertEquals("Category (5)", ((TextView) page.findViewById(R.id.titleTv)).getText().toString());

        page.findViewById(R.id.clearTv).performClick();
        AppStart.settle();
        assertEquals(all, screen.filterJson.getInt("totalCount"));
        assertEquals("Category (" + all + ")", ((TextView) page.findViewById(R.id.titleTv)).getText().toString());
    }
}
