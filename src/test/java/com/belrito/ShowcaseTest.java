/*
 * Drives the home screens under Robolectric and reads what they show. One test stores a showcase
 * through OrderReviewPrefs, opens Theme5MainActivity and checks row order, hidden rows, a product
 * row and a tile's link. The others start through AppStart.launch, hand the intent it started to
 * Theme5MainTabbarActivity and read the sample backend's showcases. Each check of view text runs
 * after AppStart.settle(). The last test swaps the backend's data file through a system property
 * that it clears again in a finally block.
 */
package com.belrito;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import com.belrito.base.activity.CaptureActivityPortrait;
import com.belrito.theme5.activity.Theme5MainActivity;
import com.belrito.theme5.activity.Theme5MainTabbarActivity;
import com.google.android.material.tabs.TabLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;


import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import app.model.AppSettings;
import app.model.ProductInfo;
import app.model.ProductItem;
import app.model.Showcase;
import app.model.ShowcaseDetail;
import app.model.ShowcaseProduct;
import app.ui.OrderReviewPrefs;
import io.realm.Realm;
import io.realm.RealmList;
import localserver.BackendHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/**
 * The home showcase shows the stored rows and their products; a tile opens its target. The start
 * shows the sample shop's showcases as a group; the scan button searches the scanned code.
 */
@RunWith(RobolectricTestRunner.class)
public class ShowcaseTest {

    /**
     * Builds a visible row of the "home" showcase with its title shown; callers change showTitle,
     * hidden or the lists afterwards. The position is a string, as the model stores it.
     */
    private static ProductItem item(String id, String type, String position, String title) {
        ProductItem item = new ProductItem();
        item.id = id;
        item.showcaseId = "home";
        item.type = type;
        item.position = position;
        item.title = title;
        item.showTitle = true;
        item.hidden = false;
        return item;
    }

    /**
     * Builds an enabled tile; target and linkUrl are set apart, so a tap's intent shows which of
     * the two the screen opens.
     */
    private static ShowcaseDetail detail(String type, String title, String target, String linkUrl) {
        ShowcaseDetail detail = new ShowcaseDetail();
        detail.type = type;
        detail.title = title;
        detail.target = target;
        detail.linkUrl = linkUrl;
        detail.enabled = true;
        return detail;
    }

    @Test
    public void homeShowsStoredShowcaseAndTileOpensItsLink() throws Exception {
        AppSettings settings = new AppSettings();
        settings.domain = "northwind.example";
        OrderReviewPrefs.save(settings);
        ProductInfo product = new ProductInfo();
        product.setId("gid://shopify/Product/8");
        product.setTitle("Leather Belt");
        // The row entry below refers to this product only through its id, so the product must be
        // stored for the row to show "Leather Belt".
        OrderReviewPrefs.save(product);
        ShowcaseProduct entry = new ShowcaseProduct();
        entry.setId("103-8");
        entry.setProductId(product.getId());
        // Stored as the startup sync stores them: items in any order, a hidden one, a product row
        // linked to its stored products.
        ProductItem products = item("103", "PRODUCT", "3", "Best sellers");
        products.target = "gid://shopify/Collection/4";
        products.items = new RealmList<>(entry);
        ProductItem banner = item("102", "BANNER", "2", "Tops");
        banner.showTitle = false;
        banner.details = new RealmList<>(detail("CATEGORY", "Tops", "gid://shopify/Collection/1", null),
                detail("URL", "Follow us", "belrito.shop", "https://www.instagram.com/belrito.shop"));
        ProductItem hidden = item("105", "TITLE", "5", "Hidden row");
        hidden.hidden = true;
        Showcase showcase = new Showcase();
        showcase.id = "home";
        // Stored out of order by position: 3, 5, 2, 1. The home must sort them to show 1 Spring
        // collection, 2 Tops, 3 Best sellers, and drop 5 because its hidden flag is true.
        showcase.items = new RealmList<>(products, hidden, banner, item("101", "TITLE", "1", "Spring collection"));
        List<Showcase> showcases = new ArrayList<>();
        showcases.add(showcase);
        // Saved with an empty callback; nothing waits on it before the activity is built.
        OrderReviewPrefs.saveShowcases(showcases, (success, data) -> { });

        FragmentActivity activity = Robolectric.buildActivity(Theme5MainActivity.class).setup().get();
        AppStart.settle();

        List<String> texts = new ArrayList<>();
        AppStart.visibleTexts(activity.getWindow().getDecorView(), texts);
        int title = texts.indexOf("Spring collection");
        // indexOf gives -1 for a missing text, so title >= 0 guards the first one; the chain then
        // holds only when the three texts appear in position order.
        assertTrue(texts.toString(), title >= 0 && title < texts.indexOf("Tops")
                && texts.indexOf("Tops") < texts.indexOf("Best sellers"));
        assertTrue(texts.contains("Leather Belt"));
        assertTrue(!texts.contains("Hidden row"));

        RecyclerView rows = activity.findViewById(R.id.recyclerView);
        // Row 0 is the title row at position 1, so child 1 is the banner at position 2, and its
        // widgetRv holds the banner's details in list order.
        RecyclerView tiles = rows.getChildAt(1).findViewById(R.id.widgetRv);
        // Tile 1 is the URL detail; the assertions expect its linkUrl, not its target, as the data
        // of a plain ACTION_VIEW intent.
        View followUs = tiles.getChildAt(1);
        followUs.performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://www.instagram.com/belrito.shop", opened.getDataString());
    }

    @Test
    public void startShowsTheShowcaseGroupAndTheScanButtonSearchesTheScannedCode() throws Exception {
        // launch returns the start screen; the main screen is built from the intent that screen
        // started, so it gets the same extras.
        Activity start = AppStart.launch();
        Intent main = shadowOf(start).getNextStartedActivity();
        FragmentActivity activity = Robolectric.buildActivity(Theme5MainTabbarActivity.class, main).setup().get();
        AppStart.settle();

        TabLayout tabs = activity.findViewById(R.id.tabLayout);
        // The sample shop has two showcases, and each becomes a tab: "Featured" at index 0, "New
        // in" at index 1.
        assertEquals(2, tabs.getTabCount());
        assertEquals("Featured", tabs.getTabAt(0).getText().toString());
        assertEquals("New in", tabs.getTabAt(1).getText().toString());

        RecyclerView rows = activity.findViewById(R.id.recyclerView);
        // The scan button sits in the first row; it starts the capture screen for a result, not
        // with a plain start.
        rows.getChildAt(0).findViewById(R.id.scanBtn).performClick();
        ShadowActivity.IntentForResult scan = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(CaptureActivityPortrait.class.getName(), scan.intent.getComponent().getClassName());
        // Returning RESULT_OK with the code under SCAN_RESULT must start the list screen with that
        // code as searchTerm and SEARCH as from.
        shadowOf(activity).receiveResult(scan.intent, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", "8690000000017"));
        Intent list = shadowOf(activity).getNextStartedActivity();
        assertEquals("8690000000017", list.getStringExtra("searchTerm"));
        assertEquals("SEARCH", list.getStringExtra("from"));
    }

    @Test
    public void startLoadsTheProductsOfAShowcaseRowsCollectionAndTheHomeShowsThem() throws Exception {
        Activity start = AppStart.launch();
        FragmentActivity activity = Robolectric.buildActivity(Theme5MainTabbarActivity.class,
                shadowOf(start).getNextStartedActivity()).setup().get();
        AppStart.settle();

        // "Best sellers" shows the first 4 products of Accessories (gid://shopify/Collection/4).
        RecyclerView rows = activity.findViewById(R.id.recyclerView);
        // The row is fourth, beyond the first rows on screen, so it is scrolled in and bound. In
        // ProductListTest's order for this collection, the fourth product is Round Sunglasses and
        // the fifth, Travel Backpack, falls past the limit.
        rows.scrollToPosition(3);
        AppStart.settle();
        List<String> texts = new ArrayList<>();
        AppStart.visibleTexts(activity.getWindow().getDecorView(), texts);
        assertTrue(texts.toString(), texts.contains("Best sellers") && texts.contains("Leather Belt")
                && texts.contains("Round Sunglasses") && !texts.contains("Travel Backpack"));
    }

    @Test
    public void startStoresShowcasesWhoseProductRowHasNoCountAndWhoseCountdownHasNoDetails() throws Exception {
        // the sample's backend, less the item count of "Best sellers" and the details of the countdown
        JsonObject data = JsonParser.parseString(new String(Files.readAllBytes(Paths.get("stubs/localserver/backend.json")),
                StandardCharsets.UTF_8)).getAsJsonObject();
        // get(3) and get(4) are zero-based, so these are the fourth and fifth rows of the first
        // showcase.
        JsonArray items = data.getAsJsonArray("showcases").get(0).getAsJsonObject().getAsJsonArray("items");
        items.get(3).getAsJsonObject().remove("itemCount");
        items.get(4).getAsJsonObject().remove("details");
        // The changed data goes to a temporary file, and the property points the local backend at
        // that file for this test.
        Path file = Files.createTempFile("backend", ".json");
        Files.write(file, data.toString().getBytes(StandardCharsets.UTF_8));
        System.setProperty(BackendHandler.DATA_PROPERTY, file.toString());
        try {
            Activity start = AppStart.launch();
            FragmentActivity activity = Robolectric.buildActivity(Theme5MainTabbarActivity.class,
                    shadowOf(start).getNextStartedActivity()).setup().get();
            AppStart.settle();
            List<String> texts = new ArrayList<>();
            AppStart.visibleTexts(activity.getWindow().getDecorView(), texts);
            // Seeing both Featured and Spring collection means storing did not stop at the
            // incomplete rows.
            assertTrue(texts.toString(), texts.contains("Featured") && texts.contains("Spring collection"));
        } finally {
            // The property is JVM-wide, so it is cleared even when an assertion fails; otherwise
            // later tests in the same JVM would read the changed file.
            System.clearProperty(BackendHandler.DATA_PROPERTY);
            Files.deleteIfExists(file);
        }
    }
}
