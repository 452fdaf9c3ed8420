/*
 * Fills the product page's tab layout once the pages it needs are stored. complete first lets the
 * activity load its own tabs, then resolves a page id for each configured tab and adds a row for
 * each page found, then does the same for the product's tag tabs. PagesLoadCallback and
 * TabPageCallback call it only after both page loads have finished.
 */
package app.handlers;

import android.text.TextUtils;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.belrito.base.activity.BaseProductDetailActivity;

import app.model.AppSettings;
import app.model.PageInfo;
import app.model.ProductInfo;
import app.model.ProductTabConfig;
import app.ui.OrderReviewPrefs;
import io.realm.Realm;

/**
 * Builds the product page's info tabs once their pages are stored: the product's description, then
 * a row per configured tab (PAGEID, PAGEREF_METAFIELD) and per "__tab:handle" tag whose page was
 * found.
 */
public final class PageServicesCompletion {
    public final BaseProductDetailActivity activity;
    public final ProductInfo product;
    public final WebView webView;
    public final LinearLayout tabsLayout;

    public PageServicesCompletion(BaseProductDetailActivity activity, ProductInfo product, WebView webView, LinearLayout tabsLayout) {
        this.activity = activity;
        this.product = product;
        this.webView = webView;
        this.tabsLayout = tabsLayout;
    }

    public void complete(boolean success) {
        activity.loadProductTabs(product, webView, tabsLayout);
        AppSettings settings = OrderReviewPrefs.getThemeConfig(Realm.getDefaultInstance());
        ProductTabConfig config = settings.getProductTabConfig();
        if (config != null && config.getTabs() != null) {
            for (ProductTabConfig.Tab tab : config.getTabs()) {
                String pageId = null;
                if ("PAGEID".equals(tab.getType())) {
                    pageId = "gid://shopify/Page/" + tab.getContent().getPageId();
                } else if ("PAGEREF_METAFIELD".equals(tab.getType())) {
                    pageId = activity.findMetafieldPageId(product, tab.getContent().getMetafieldKey(), tab.getContent().getMetafieldNamespace());
                }
                // Any other tab type leaves pageId null, and a page not found in storage adds no
                // row.
                PageInfo page = TextUtils.isEmpty(pageId) ? null : OrderReviewPrefs.findPage(pageId);
                if (page != null) {
                    // The tab's own title wins; an empty one falls back to the page's title.
                    addTab(TextUtils.isEmpty(tab.getTitle()) ? page.getTitle() : tab.getTitle(), page);
                }
            }
        }
        for (String tag : product.getTags()) {
            // Tag "__tab:care" gives handle "care"; with a second colon, as in "__tab:a:b", only
            // "a" is used.
            if (tag.contains("__tab") && tag.contains(":")) {
                PageInfo page = OrderReviewPrefs.findPageByHandle(tag.split(":")[1]);
                if (page != null) {
                    addTab(page.getTitle(), page);
                }
            }
        }
    }

    private void addTab(String title, PageInfo page) {
        // Each row's body is the page's description.
        activity.addProductTab(tabsLayout, title, page.getDescription(), null);
    }
}
