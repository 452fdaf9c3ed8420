/*
 * Exercises collection browsing: the Collections tab's grid in its type 2 and type 4 layouts,
 * drilling into sub-collections, the All products list, an empty collection, sorting, and a
 * collection tile on the home screen. Each test launches the app, builds the tabbed home from the
 * intent the launch activity started, and reaches a product list by clicking a cell. The list
 * itself is built as a CommonCategoryActivity from the next started intent. openCollectionsTab,
 * collectionFromTheGrid and openCollection chain these steps. texts lays a view out before reading
 * its visible strings, so a list's rows exist when they are read.
 */
package com.belrito;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.belrito.base.activity.CommonCategoryActivity;
import com.belrito.base.fragment.AllCollectionType2Fragment;
import com.belrito.base.fragment.AllCollectionType2SubFragment;
import com.belrito.base.fragment.AllCollectionType4Fragment;
import com.belrito.theme5.activity.Theme5MainTabbarActivity;
import com.belrito.theme5.adapter.Theme5ItemListAdapter;
import com.belrito.theme5.fragment.Theme5CategoryFragment;

import java.util.ArrayList;
import java.util.List;

import app.model.AppSettings;
import app.model.ProductInfo;
import app.ui.OrderReviewPrefs;
import io.realm.Realm;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The Collections tab shows the shop's grid; a collection opens its sub-collections or its
 * products. A collection's list sorts.
 */
@RunWith(RobolectricTestRunner.class)
public class CollectionsTest {

    @Test
    public void collectionsTabShowsTheGridAndACollectionOpensItsSubCollectionsThenProducts() throws Exception {
        Theme5MainTabbarActivity home = openCollectionsTab();

        // The sample shop's settings choose the type 2 grid: the collections without the sub-collections.
        AllCollectionType2Fragment grid = (AllCollectionType2Fragment) shownFragment(home);
        // The grid's titles in display order; Tees and Shirts, which show up under Tops below, are
        // not in this list.
        assertEquals("[Tops, Outerwear, Bottoms & Shoes, Accessories, Winter, Sale, Coming soon]", texts(grid.recyclerView).toString());

        // Tops has sub-collections: its grid shows Tops itself, then Tees and Shirts.
        ((View) AppStart.withText(grid.recyclerView, "Tops").getParent()).performClick();
        AppStart.settle();
        AllCollectionType2SubFragment sub = (AllCollectionType2SubFragment) shownFragment(home);
        // The sub grid starts with the parent collection, followed by its two children.
        assertEquals("[Tops, Tees, Shirts]", texts(sub.recyclerView).toString());

        // A sub-collection opens its own products.
        List<String> shown = new ArrayList<>();
        AppStart.visibleTexts(openCollection(home, sub.recyclerView, "Tees").getActivity().getWindow().getDecorView(), shown);
        // Tees lists Classic Tee but not Linen Shirt, so the list holds only that sub-collection's
        // products.
        assertTrue(shown.toString(), shown.contains("Tees") && shown.contains("Classic Tee") && !shown.contains("Linen Shirt"));
    }

    /** The shop's setting picks the type 4 grid: every collection, and All products (ClickHandler 4) lists the shop's products. */
    @Test
    public void typeFourGridShowsEveryCollectionAndAllProducts() throws Exception {
        Activity start = AppStart.launch();
        AppSettings settings = OrderReviewPrefs.getAppSettings(Realm.getDefaultInstance());
        // The list type is changed and saved before the home activity is built, so the tab opens
        // the type 4 grid.
        settings.collectionListType = "TYPE4";
        OrderReviewPrefs.save(settings);
        Theme5MainTabbarActivity home = Robolectric.buildActivity(Theme5MainTabbarActivity.class,
                shadowOf(start).getNextStartedActivity()).setup().visible().get();
        AppStart.settle();
        AppStart.withText(home.tabbar, "Collections").performClick();
        AppStart.settle();

        AllCollectionType4Fragment grid = (AllCollectionType4Fragment) shownFragment(home);
        // Unlike type 2, Tees and Shirts appear here between Sale and Coming soon, with All
        // products in first place.
        assertEquals("[All products, Tops, Outerwear, Bottoms & Shoes, Accessories, Winter, Sale, Tees, Shirts, Coming soon]",
                texts((ViewGroup) grid.getView()).toString());
        AppStart.withText(grid.getView(), "All products").performClick();
        // All products starts the product list with its from extra set to ALL_PRODUCT instead of a
        // collection.
        assertEquals("ALL_PRODUCT", shadowOf(home).getNextStartedActivity().getStringExtra("from"));
    }

    /** The grid's All products (MultiClickListener 4) lists every product of the shop. */
    @Test
    public void allProductsListsEveryProduct() throws Exception {
        Theme5MainTabbarActivity home = openCollectionsTab();
        // In the default type 2 grid, the All products cell is found by searching the fragment's
        // whole view.
        AppStart.withText(shownFragment(home).getView(), "All products").performClick();
        CommonCategoryActivity list = Robolectric.buildActivity(CommonCategoryActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().visible().get();
        AppStart.settle();
        // The full list holds 12 products.
        assertEquals(12, ((Theme5CategoryFragment) list.getSupportFragmentManager().findFragmentById(R.id.container)).adapter.getItemCount());
    }

    /** A collection without products shows the list's empty state. */
    @Test
    public void emptyCollectionShowsItsEmptyState() throws Exception {
        Theme5CategoryFragment list = collectionFromTheGrid(openCollectionsTab(), "Coming soon");
        // Coming soon has no products, so the empty-state layout is visible and the adapter holds
        // nothing.
        assertEquals(View.VISIBLE, list.noProductLayout.getVisibility());
        assertEquals(0, list.adapter.getItemCount());
    }

    /** A collection's "Sort" opens the sort panel; a chosen order reloads the list in that order. */
    @Test
    public void chosenSortReloadsTheCollectionInThatOrder() throws Exception {
        Theme5CategoryFragment list = collectionFromTheGrid(openCollectionsTab(), "Accessories");

        // Quick sort: its second option (Price: high to low) reloads the list in that order.
        list.quickSortView.secondOption.performClick();
        AppStart.settle();
        // The five accessories, most expensive first.
        assertEquals("[Travel Backpack, Round Sunglasses, Leather Belt, Canvas Tote, Knit Beanie]", titles(list));

        // Tapping the sort text opens the full sort list panel.
        list.getSortTextView().performClick();
        AppStart.settle();
        assertEquals(View.VISIBLE, list.getSortByListLayout().getVisibility());
        RecyclerView options = list.getSortByListLayout().findViewById(R.id.sortRv);
        // Called only to lay the options list out, so its rows exist before one is looked up by
        // text.
        texts(options);
        AppStart.withText(options, "Price: low to high").performClick();
        AppStart.settle();
        // Low to high gives exactly the reverse of the earlier order, and choosing an option
        // closes the panel.
        assertEquals("[Knit Beanie, Canvas Tote, Leather Belt, Round Sunglasses, Travel Backpack]", titles(list));
        assertTrue(list.getSortByListLayout().getVisibility() != View.VISIBLE);
    }

    /**
     * Reads the titles from the adapter's items in their order, whether or not their rows are on
     * screen, and returns them in List.toString form, for example [Knit Beanie, Canvas Tote].
     */
    static String titles(Theme5CategoryFragment list) {
        List<String> titles = new ArrayList<>();
        for (ProductInfo product : ((Theme5ItemListAdapter) list.adapter).items) {
            titles.add(product.getTitle());
        }
        return titles.toString();
    }

    /** The home's collection tile opens that collection's products. */
    @Test
    public void homeCollectionTileOpensItsProducts() throws Exception {
        Activity start = AppStart.launch();
        Theme5MainTabbarActivity home = Robolectric.buildActivity(Theme5MainTabbarActivity.class,
                shadowOf(start).getNextStartedActivity()).setup().visible().get();
        AppStart.settle();
        // The banner row's first tile ("Tops", a collection).
        RecyclerView rows = home.findViewById(R.id.recyclerView);
        // The third row of the home list holds the banner tiles, and getChildAt(2) relies on the
        // rows before it having been laid out.
        RecyclerView tiles = rows.getChildAt(2).findViewById(R.id.widgetRv);
        List<String> shown = new ArrayList<>();
        AppStart.visibleTexts(openCollection(home, tiles, "Tops").getActivity().getWindow().getDecorView(), shown);
        // Tops lists products from both Tees and Shirts but not Rain Parka.
        assertTrue(shown.toString(), shown.contains("Classic Tee") && shown.contains("Linen Shirt") && !shown.contains("Rain Parka"));
    }

    /** The collection's product list, opened from the Collections tab's grid. */
    static Theme5CategoryFragment collectionFromTheGrid(Theme5MainTabbarActivity home, String title) throws Exception {
        // Expects the default type 2 grid to be showing; any other layout would fail the cast.
        RecyclerView grid = ((AllCollectionType2Fragment) shownFragment(home)).recyclerView;
        // Lays the grid out so its cells can be found by text.
        texts(grid);
        return openCollection(home, grid, title);
    }

    /**
     * Launches the app, builds the visible home from the launch activity's next intent, and
     * switches to the Collections tab, which the other helpers expect to be showing.
     */
    static Theme5MainTabbarActivity openCollectionsTab() throws Exception {
        Activity start = AppStart.launch();
        Theme5MainTabbarActivity home = Robolectric.buildActivity(Theme5MainTabbarActivity.class,
                shadowOf(start).getNextStartedActivity()).setup().visible().get();
        AppStart.settle();
        AppStart.withText(home.tabbar, "Collections").performClick();
        AppStart.settle();
        return home;
    }

    /** The collection's cell in the grid: its product list opens. */
    private static Theme5CategoryFragment openCollection(Theme5MainTabbarActivity home, RecyclerView grid, String title)
            throws Exception {
        ((View) AppStart.withText(grid, title).getParent()).performClick();
        // The cell's click must start CommonCategoryActivity; that intent is then used to build
        // the list as a real activity.
        Intent list = shadowOf(home).getNextStartedActivity();
        assertEquals(CommonCategoryActivity.class.getName(), list.getComponent().getClassName());
        CommonCategoryActivity products = Robolectric.buildActivity(CommonCategoryActivity.class, list).setup().visible().get();
        AppStart.settle();
        // The product list is the fragment held in the activity's container.
        return (Theme5CategoryFragment) products.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    private static Fragment shownFragment(Theme5MainTabbarActivity home) {
        return home.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    private static List<String> texts(ViewGroup grid) {
        List<String> texts = new ArrayList<>();
        // Measuring and laying out at 1080 by 4000 makes a RecyclerView create its rows as child
        // views; without a layout there would be no children to read.
        grid.measure(1080, 4000);
        grid.layout(0, 0, 1080, 4000);
        AppStart.visibleTexts(grid, texts);
        return texts;
    }
}
