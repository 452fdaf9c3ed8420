package com.belrito;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.belrito.base.activity.CommonCategoryActivity;
import com.belrito.base.fragment.AllCollectionType2Fragment;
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

/** J7: a collection's "Sort" opens the sort panel; a chosen order reloads the list in that order. */
@RunWith(RobolectricTestRunner.class)
public class SortTest {

    @Test
    public void chosenSortReloadsTheCollectionInThatOrder() throws Exception {
        Activity start = AppStart.launch();
        Theme5MainTabbarActivity home = Robolectric.buildActivity(Theme5MainTabbarActivity.class,
                shadowOf(start).getNextStartedActivity()).setup().visible().get();
        AppStart.settle();
        AppStart.withText(home.tabbar, "Collections").performClick();
        AppStart.settle();
        RecyclerView grid = ((AllCollectionType2Fragment) home.getSupportFragmentManager().findFragmentById(R.id.container)).recyclerView;
        grid.measure(1080, 4000);
        grid.layout(0, 0, 1080, 4000);
        ((View) AppStart.withText(grid, "Accessories").getParent()).performClick();
        CommonCategoryActivity products = Robolectric.buildActivity(CommonCategoryActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().visible().get();
        AppStart.settle();
        Theme5CategoryFragment list = (Theme5CategoryFragment) products.getSupportFragmentManager().findFragmentById(R.id.container);

        list.getSortTextView().performClick();
        AppStart.settle();
        assertEquals(View.VISIBLE, list.getSortByListLayout().getVisibility());
        RecyclerView options = list.getSortByListLayout().findViewById(R.id.sortRv);
        options.measure(1080, 1920);
        options.layout(0, 0, 1080, 1920);
        AppStart.withText(options, "Price: high to low").performClick();
        AppStart.settle();

        List<String> titles = new ArrayList<>();
        for (ProductInfo product : ((Theme5ItemListAdapter) list.adapter).items) {
            titles.add(product.getTitle());
        }
        assertEquals("[Travel Backpack, Round Sunglasses, Leather Belt, Canvas Tote, Knit Beanie]", titles.toString());
        assertTrue(list.getSortByListLayout().getVisibility() != View.VISIBLE);
    }
}
