package com.belrito;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import com.belrito.base.activity.IntegrationSearchFilterActivity;
import com.belrito.theme5.activity.Theme5MainTabbarActivity;
import com.belrito.theme5.adapter.Theme5ItemListAdapter;
import com.belrito.theme5.fragment.Theme5CategoryFragment;

import java.util.ArrayList;
import java.util.List;

import app.model.ProductInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The tab bar's Search tab opens the search screen; typing suggests searches and products, and a
 * search typed there lists the matching products.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    @Test
    public void searchTabListsTheShopsMatchingProducts() throws Exception {
        Activity start = AppStart.launch();
        Intent main = shadowOf(start).getNextStartedActivity();
        Theme5MainTabbarActivity home = Robolectric.buildActivity(Theme5MainTabbarActivity.class, main).setup().get();
        AppStart.settle();

        home.tabbar.getChildAt(1).performClick();
        Intent opened = shadowOf(home).getNextStartedActivity();
        IntegrationSearchFilterActivity search = Robolectric.buildActivity(IntegrationSearchFilterActivity.class, opened)
                .setup().visible().get();
        search.searchView.setText("canv");
        AppStart.settle();
        List<String> suggestions = new ArrayList<>();
        AppStart.visibleTexts(search.suggestionsLayout, suggestions);
        assertEquals(List.of("canvas sneakers", "canvas tote", "Canvas Sneakers", "Canvas Tote"), suggestions);

        search.searchView.setText("canvas");
        search.searchView.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        AppStart.settle();

        Theme5CategoryFragment list = (Theme5CategoryFragment) search.getSupportFragmentManager().findFragmentById(R.id.container);
        List<String> titles = new ArrayList<>();
        for (ProductInfo product : ((Theme5ItemListAdapter) list.adapter).items) {
            titles.add(product.getTitle());
        }
        assertEquals(List.of("Canvas Sneakers", "Canvas Tote"), titles);
        assertEquals(View.GONE, search.suggestionsLayout.getVisibility());
    }
}
