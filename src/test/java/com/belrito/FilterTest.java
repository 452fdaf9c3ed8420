package com.belrito;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.belrito.base.activity.CommonFiltersActivity;

import java.util.List;

import app.filter.FilterItem;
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
}
