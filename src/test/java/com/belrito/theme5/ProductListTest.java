/*
 * Opens a product list from one stored menu entry and pages through the storefront's products.
 * openMenuEntry stores settings with three products a page and one menu entry, starts
 * Theme5MainActivity, clicks that entry and returns the Theme5CategoryFragment placed in the
 * container. titles reads the adapter's current items, and settle gives the loads time to finish.
 * Each test ends with hasNextPage FALSE, the state after the last page.
 */
package com.belrito.theme5;

import static org.junit.Assert.assertEquals;

import androidx.fragment.app.Fragment;

import com.belrito.AppStart;
import com.belrito.R;
import com.belrito.theme5.activity.Theme5MainActivity;
import com.belrito.theme5.adapter.Theme5ItemListAdapter;
import com.belrito.theme5.fragment.Theme5CategoryFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import app.model.AppSettings;
import app.model.MenuItem;
import app.model.ProductInfo;
import app.ui.OrderReviewPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** A collection's menu entry lists the storefront's products, page after page. */
@RunWith(RobolectricTestRunner.class)
public class ProductListTest {

    @Test
    public void collectionListsStorefrontProductsPageByPage() throws Exception {
        Theme5CategoryFragment list = openMenuEntry("CATEGORY", "gid://shopify/Collection/4");
        // Five products at three a page: the second page loads as soon as the end of the first shows.
        assertEquals(Arrays.asList("Leather Belt", "Canvas Tote", "Knit Beanie", "Round Sunglasses", "Travel Backpack"),
                titles(list));
        // That makes pages of 3 and 2; the short second page leaves hasNextPage FALSE.
        assertEquals(Boolean.FALSE, list.hasNextPage);
    }

    @Test
    public void allProductsListsEveryStorefrontProduct() throws Exception {
        Theme5CategoryFragment list = openMenuEntry("ALL_PRODUCT", null);
        // Scrolling to the end loads the next page, until the storefront has no more.
        for (int page = 0; page < 4 && Boolean.TRUE.equals(list.hasNextPage); page++) {
            list.recyclerView.scrollToPosition(list.adapter.getItemCount() - 1);
            settle();
        }
        List<String> titles = titles(list);
        // Sorted, so the check does not depend on the storefront's order.
        Collections.sort(titles);
        assertEquals(Arrays.asList("Canvas Sneakers", "Canvas Tote", "Chino Pants", "Classic Tee", "Denim Jacket", "Knit Beanie",
                "Leather Belt", "Linen Shirt", "Rain Parka", "Round Sunglasses", "Travel Backpack", "Wool Sweater"), titles);
        assertEquals(Boolean.FALSE, list.hasNextPage);
    }

    private static Theme5CategoryFragment openMenuEntry(String type, String categoryId) throws Exception {
        AppStart.server().redirectHttps();
        AppSettings settings = new AppSettings();
        settings.domain = "northwind.example";
        settings.storefrontToken = "storefront-token";
        settings.productListImageType = "SQUARE";
        // pageSize 3 makes both five and twelve products span more than one page.
        settings.pageSize = 3;
        OrderReviewPrefs.save(settings);
        MenuItem entry = new MenuItem();
        entry.setId("m1");
        entry.setTitle("Accessories");
        entry.setType(type);
        entry.setCategoryId(categoryId);
        OrderReviewPrefs.saveItems(Arrays.asList(entry));

        Theme5MainActivity activity = Robolectric.buildActivity(Theme5MainActivity.class).setup().visible().get();
        // The single entry sits at position 0; the click puts its list screen in the container.
        activity.menuList.performItemClick(null, 0, 0);
        settle();
        Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.container);
        return (Theme5CategoryFragment) shown;
    }

    private static List<String> titles(Theme5CategoryFragment list) {
        List<String> titles = new ArrayList<>();
        // Cast to Theme5ItemListAdapter for its items field, which holds every page loaded so far.
        for (ProductInfo product : ((Theme5ItemListAdapter) list.adapter).items) {
            titles.add(product.getTitle());
        }
        return titles;
    }

    private static void settle() throws InterruptedException {
        // 100 rounds of idling the main looper with 50 ms sleeps, about 5 seconds in all, give
        // loads on other threads time to post their results back.
        for (int i = 0; i < 100; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
    }
}
