package com.belrito;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.belrito.base.activity.CommonCategoryActivity;
import com.belrito.base.fragment.AllCollectionType2Fragment;
import com.belrito.base.fragment.AllCollectionType2SubFragment;
import com.belrito.theme5.activity.Theme5MainTabbarActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J5: the Collections tab shows the shop's grid; a collection opens its sub-collections or its products. */
@RunWith(RobolectricTestRunner.class)
public class CollectionsTest {

    @Test
    public void collectionsTabShowsTheGridAndACollectionOpensItsSubCollectionsThenProducts() throws Exception {
        Activity start = AppStart.launch();
        Theme5MainTabbarActivity home = Robolectric.buildActivity(Theme5MainTabbarActivity.class,
                shadowOf(start).getNextStartedActivity()).setup().visible().get();
        AppStart.settle();
        AppStart.withText(home.tabbar, "Collections").performClick();
        AppStart.settle();

        // The sample shop's settings choose the type 2 grid: the collections without the sub-collections.
        AllCollectionType2Fragment grid = (AllCollectionType2Fragment) shownFragment(home);
        assertEquals("[Tops, Outerwear, Bottoms & Shoes, Accessories, Winter, Sale, Coming soon]", texts(grid.recyclerView).toString());

        // Tops has sub-collections: its grid shows Tops itself, then Tees and Shirts.
        ((android.view.View) AppStart.withText(grid.recyclerView, "Tops").getParent()).performClick();
        AppStart.settle();
        AllCollectionType2SubFragment sub = (AllCollectionType2SubFragment) shownFragment(home);
        assertEquals("[Tops, Tees, Shirts]", texts(sub.recyclerView).toString());

        // A sub-collection opens its own products.
        ((android.view.View) AppStart.withText(sub.recyclerView, "Tees").getParent()).performClick();
        Intent list = shadowOf(home).getNextStartedActivity();
        assertEquals(CommonCategoryActivity.class.getName(), list.getComponent().getClassName());
        CommonCategoryActivity products = Robolectric.buildActivity(CommonCategoryActivity.class, list).setup().visible().get();
        AppStart.settle();
        List<String> shown = new ArrayList<>();
        AppStart.visibleTexts(products.getWindow().getDecorView(), shown);
        assertTrue(shown.toString(), shown.contains("Tees") && shown.contains("Classic Tee") && !shown.contains("Linen Shirt"));
    }

    private static Fragment shownFragment(Theme5MainTabbarActivity home) {
        return home.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    private static List<String> texts(RecyclerView grid) {
        List<String> texts = new ArrayList<>();
        grid.measure(1080, 4000);
        grid.layout(0, 0, 1080, 4000);
        AppStart.visibleTexts(grid, texts);
        return texts;
    }
}
