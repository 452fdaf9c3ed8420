/*
 * Robolectric tests of content reached from a full app start. They cover the blog tab with paging,
 * a shop whose categories list is empty, and link routing from web views to native product,
 * collection or web screens. They also cover a deep link handed to the launcher. mainScreen is the
 * shared entry: it launches, takes the launcher's next started intent and builds the main tab-bar
 * activity from it. Other test classes reuse it as well. Links are tapped by calling the web view
 * client's shouldOverrideUrlLoading directly with a hand-built request.
 */
package com.belrito;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebResourceRequest;

import com.belrito.base.activity.BlogArticleDetailActivity;
import com.belrito.base.activity.CommonCategoryActivity;
import com.belrito.base.activity.CommonShowcaseUrlActivity;
import com.belrito.base.activity.DetailTabDescriptionActivity;
import com.belrito.base.activity.ScanActivity;
import com.belrito.base.fragment.CommonBlogFragment;
import com.belrito.base.fragment.CommonPageFragment;
import com.belrito.theme5.activity.Theme5MainTabbarActivity;

import java.util.Map;

import app.ui.AppNavigationUtils;
import app.ui.OrderReviewPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Blog, shop pages, link routing and deep links, from the start. */
@RunWith(RobolectricTestRunner.class)
public class ContentTest {

    /**
     * Builds the main screen from the very intent the launcher started, so any extras the launcher
     * put on it reach the activity; visible() attaches the window so views can be found and
     * clicked.
     */
    static Theme5MainTabbarActivity mainScreen() throws Exception {
        Activity start = AppStart.launch();
        Intent main = shadowOf(start).getNextStartedActivity();
        Theme5MainTabbarActivity activity = Robolectric.buildActivity(Theme5MainTabbarActivity.class, main).setup().visible().get();
        // Lets the tab's loads finish before the caller inspects views.
        AppStart.settle();
        return activity;
    }

    @Test
    public void journalTabPagesThroughTheBlogAndOpensAnArticle() throws Exception {
        Theme5MainTabbarActivity main = mainScreen();
        AppStart.withText(main.tabbar, "Journal").performClick();
        AppStart.settle();
        CommonBlogFragment blog = (CommonBlogFragment) main.getSupportFragmentManager().findFragmentById(R.id.container);
        // The first page holds 10 articles and the fragment records that another page exists.
        assertEquals(10, blog.blogs.size());
        assertTrue(blog.hasNextPage);

        // Scrolling to the last loaded item (index 9) loads the next page; 10 growing to 12 means
        // the second page added 2 articles.
        blog.recyclerView.scrollToPosition(9);
        AppStart.settle();
        assertEquals(12, blog.blogs.size());

        // Scrolls back to the top because findViewHolderForAdapterPosition returns null for a
        // position that is not laid out.
        blog.recyclerView.scrollToPosition(0);
        AppStart.settle();
        blog.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent article = shadowOf(main).getNextStartedActivity();
        assertEquals(BlogArticleDetailActivity.class.getName(), article.getComponent().getClassName());
        // The intent carries only the article id; the title is looked up in Realm by that id.
        assertEquals("The autumn lookbook", OrderReviewPrefs.findArticle(io.realm.Realm.getDefaultInstance(),
                article.getStringExtra("articleId")).getTitle());
    }

    @Test
    public void journalTabListsTheBlogOfAShopWithoutCategories() throws Exception {
        // Reads the stub backend data, replaces its categories with an empty array and writes the
        // result to a temp file; the property points the local backend handler at that file.
        com.google.gson.JsonObject backend = com.google.gson.JsonParser.parseString(
                java.nio.file.Files.readString(java.nio.file.Paths.get("stubs/localserver/backend.json"))).getAsJsonObject();
        backend.add("categories", new com.google.gson.JsonArray());
        java.nio.file.Path data = java.nio.file.Files.writeString(java.nio.file.Files.createTempFile("backend", ".json"), backend.toString());
        System.setProperty(localserver.BackendHandler.DATA_PROPERTY, data.toString());
        // The finally block clears the property so later tests in the same JVM get the default
        // data again.
        try {
            Theme5MainTabbarActivity main = mainScreen();
            AppStart.withText(main.tabbar, "Journal").performClick();
            AppStart.settle();
            // The blog still lists its 10 articles when the shop has an empty categories list.
            assertEquals(10, ((CommonBlogFragment) main.getSupportFragmentManager().findFragmentById(R.id.container)).blogs.size());
        } finally {
            System.clearProperty(localserver.BackendHandler.DATA_PROPERTY);
        }
    }

    @Test
    public void pageLinksRouteToProductOrWebPage() throws Exception {
        Theme5MainTabbarActivity main = mainScreen();
        // A /pages/ URL starts a category host whose container holds a page fragment; its web view
        // loads the same URL.
        AppNavigationUtils.handleLink(main, "https://northwind.example/pages/about-us");
        Intent next = shadowOf(main).getNextStartedActivity();
        CommonCategoryActivity host = Robolectric.buildActivity(CommonCategoryActivity.class, next).setup().get();
        CommonPageFragment page = (CommonPageFragment) host.getSupportFragmentManager().findFragmentById(R.id.container);
        assertEquals("https://northwind.example/pages/about-us", shadowOf(page.webView).getLastLoadedUrl());

        // A product link inside the page opens the native product screen: the productId extra
        // matches the product stored in Realm under that handle.
        tapLink(page, "https://northwind.example/products/leather-belt");
        Intent product = shadowOf(host).getNextStartedActivity();
        assertEquals(OrderReviewPrefs.getProductByHandle(io.realm.Realm.getDefaultInstance(), "leather-belt").getId(),
                product.getStringExtra("productId"));

        // A policies link opens the generic URL activity with the link in its url extra instead.
        tapLink(page, "https://northwind.example/policies/terms");
        Intent web = shadowOf(host).getNextStartedActivity();
        assertEquals(CommonShowcaseUrlActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://northwind.example/policies/terms", web.getStringExtra("url"));
    }

    @Test
    public void deepLinkAtTheStartOpensItsScreen() throws Exception {
        // A first full launch stores the shop's data before the second launcher is built with the
        // link intent.
        AppStart.launch();
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://northwind.example/blogs/news/caring-for-linen"));
        ScanActivity start = Robolectric.buildActivity(ScanActivity.class, link).setup().get();
        AppStart.settle();
        // The article opens over the main screen (the last started comes first).
        Intent article = shadowOf(start).getNextStartedActivity();
        assertEquals(BlogArticleDetailActivity.class.getName(), article.getComponent().getClassName());
        // The second intent taken is the main screen.
        assertEquals(Theme5MainTabbarActivity.class.getName(), shadowOf(start).getNextStartedActivity().getComponent().getClassName());
        assertEquals("Caring for linen", OrderReviewPrefs.findArticle(io.realm.Realm.getDefaultInstance(),
                article.getStringExtra("articleId")).getTitle());
    }

    @Test
    public void productTabLinksOpenTheProductAndTheCollectionNatively() throws Exception {
        AppStart.launch();
        // Native linking is switched on before the description tab is built, for the links tapped
        // below.
        OrderReviewPrefs.getSettings(io.realm.Realm.getDefaultInstance()).nativeLinkingEnabled = true;
        // The sweater is absent from Realm before the tap, so the assertion after it shows the tap
        // fetched and stored the product.
        assertNull(OrderReviewPrefs.getProductByHandle(io.realm.Realm.getDefaultInstance(), "wool-sweater"));
        // The description holds a relative link, while the tap below passes the absolute URL on
        // the shop's domain.
        DetailTabDescriptionActivity tab = Robolectric.buildActivity(DetailTabDescriptionActivity.class, new Intent()
                .putExtra("title", "Care").putExtra("description", "<a href=\"/products/wool-sweater\">Wool sweater</a>")).setup().get();

        tapLink(tab.webView, "https://northwind.example/products/wool-sweater");
        AppStart.settle();
        assertEquals(OrderReviewPrefs.getProductByHandle(io.realm.Realm.getDefaultInstance(), "wool-sweater").getId(),
                shadowOf(tab).getNextStartedActivity().getStringExtra("productId"));

        // A collection link opens the category list with the collection's name and id as extras.
        tapLink(tab.webView, "https://northwind.example/collections/winter");
        AppStart.settle();
        Intent list = shadowOf(tab).getNextStartedActivity();
        assertEquals(CommonCategoryActivity.class.getName(), list.getComponent().getClassName());
        assertEquals("Winter", list.getStringExtra("menuName"));
        assertEquals("gid://shopify/Collection/5", list.getStringExtra("categoryId"));
    }

    /**
     * Overload for pages: taps the link on the fragment's web view.
     */
    private static void tapLink(CommonPageFragment page, String url) {
        tapLink(page.webView, url);
    }

    /**
     * Imitates a tap by calling the client's shouldOverrideUrlLoading with a main-frame GET that
     * has a gesture, is not a redirect and has no headers. The returned value is ignored, and
     * callers check the intent that was started instead.
     */
    private static void tapLink(android.webkit.WebView webView, String url) {
        shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return true; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Map.of(); }
        });
    }
}
