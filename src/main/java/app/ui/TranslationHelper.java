/*
 * Sends products, pages, blog articles and categories for remote translation. Every method checks
 * AnalyticsConfig first. Mock mode and disabled remote translation both end with
 * callback.onResult(false), except for categories in mock mode. Those are matched against the
 * application's cached categories and sent to a fixed translation address. Otherwise each method
 * builds OrderItemProperty entries tagged with type, key, index and original text. It sends them
 * with FeatureSwitch and leaves the reply to a callback that gets the entries and the source
 * objects.
 */
package app.ui;

import android.text.TextUtils;

import app.checkout.ResultCallback;
import app.model.AnalyticsConfig;
import app.model.BlogArticleRealm;
import app.model.CategoryItem;
import app.model.PageInfo;
import app.model.ProductInfo;
import app.data.OrderItemProperty;
import com.belrito.BelritoApplication;
import io.swagger.client.model.CategoryDto;

import java.util.ArrayList;
import java.util.List;

public class TranslationHelper {

    /**
     * Translates a list of products.
     *
     * @param items    The products to translate.
     * @param callback Result callback.
     */
    public static void translateProducts(List<ProductInfo> items, ResultCallback callback) {
        // Mock mode is checked before the remote switch, so it wins when both are on.
        if (AnalyticsConfig.isMockMode()) {
            callback.onResult(false);
            return;
        }
        if (AnalyticsConfig.isRemoteTranslationEnabled()) {
            ArrayList<OrderItemProperty> apiItems = new ArrayList<>();
            // The list position i is passed along with each product. An empty list still sends a
            // request with no entries.
            for (int i = 0; i < items.size(); i++) {
                ProductInfo product = items.get(i);
                apiItems.addAll(FeatureSwitch.buildProductProperties(product, i));
            }

            FeatureSwitch.send(FeatureSwitch.getEndpoint(), apiItems,
                    new ProductTranslationCallback(apiItems, items, callback));
        } else {
            callback.onResult(false);
        }
    }

    /**
     * Translates the title and description of a page.
     *
     * @param pageInfo Page item
     */
    public static void translatePage(PageInfo pageInfo, ResultCallback callback) {
        if (AnalyticsConfig.isMockMode()) {
            callback.onResult(false);
            return;
        }

        if (AnalyticsConfig.isRemoteTranslationEnabled()) {
            ArrayList<OrderItemProperty> apiItems = new ArrayList<>();

            // An empty title or description adds no entry, and if both are empty an empty list is
            // still sent. Page entries always use index 0; keyName marks the title and keyDesc the
            // description.
            if (!TextUtils.isEmpty(pageInfo.getTitle())) {
                OrderItemProperty item = new OrderItemProperty();
                item.index = 0;
                item.key = "keyName";
                item.type = "page";
                item.originalValue = pageInfo.getTitle();
                apiItems.add(item);
            }
            if (!TextUtils.isEmpty(pageInfo.getDescription())) {
                OrderItemProperty item = new OrderItemProperty();
                item.index = 0;
                item.key = "keyDesc";
                item.type = "page";
                item.originalValue = pageInfo.getDescription();
                apiItems.add(item);
            }
            FeatureSwitch.send(FeatureSwitch.getEndpoint(), apiItems, new PageTranslationCallback(apiItems,
                    pageInfo, callback));
        } else {
            callback.onResult(false);
        }
    }

    /**
     * Translates the titles and descriptions of blog articles.
     *
     * @param blogArticleList Blog list
     */
    public static void translateBlogs(List<BlogArticleRealm> blogArticleList, ResultCallback callback) {
        if (AnalyticsConfig.isMockMode()) {
            callback.onResult(false);
            return;
        }

        if (AnalyticsConfig.isRemoteTranslationEnabled()) {
            ArrayList<OrderItemProperty> apiItems = new ArrayList<>();
            for (int i = 0; i < blogArticleList.size(); i++) {
                BlogArticleRealm item = blogArticleList.get(i);
                // Each article's entries are collected in blogList and then appended, with index i
                // linking them to blogArticleList.get(i). For example, article 1 with only a title
                // adds one entry: index 1, keyName, blog.
                ArrayList<OrderItemProperty> blogList = new ArrayList<>();
                if (!TextUtils.isEmpty(item.getTitle())) {
                    OrderItemProperty itemProperty = new OrderItemProperty();
                    itemProperty.index = i;
                    itemProperty.key = "keyName";
                    itemProperty.type = "blog";
                    itemProperty.originalValue = item.getTitle();
                    blogList.add(itemProperty);
                }
                if (!TextUtils.isEmpty(item.getDescription())) {
                    OrderItemProperty itemProperty = new OrderItemProperty();
                    itemProperty.index = i;
                    itemProperty.key = "keyDesc";
                    itemProperty.type = "blog";
                    itemProperty.originalValue = item.getDescription();
                    blogList.add(itemProperty);
                }
                apiItems.addAll(blogList);
            }
            FeatureSwitch.send(FeatureSwitch.getEndpoint(), apiItems,
                    new BlogTranslationCallback(apiItems, blogArticleList, callback));
        } else {
            callback.onResult(false);
        }
    }

    public static void translateCategories(List<CategoryItem> items, ResultCallback callback) {
        if (AnalyticsConfig.isMockMode()) {
            System.currentTimeMillis();
            List<CategoryDto> category = BelritoApplication.instance.categories;
            // If no categories are cached, mock mode reports false and sends nothing.
            if (category != null && category.size() > 0) {
                ArrayList<CategoryItem> categoryItems = new ArrayList<>();
                // Keeps only items whose normalized id matches a cached category with a non-empty
                // title. The break adds each item at most once, in the order of items.
                for (CategoryItem item : items) {
                    for (CategoryDto data : BelritoApplication.instance.categories) {
                        if (data.getTitle() != null && !TextUtils.isEmpty(data.getTitle().toString())) {
                            if (AppNavigationUtils.normalizeId(data.getId())
                                    .equals(AppNavigationUtils.normalizeId(item.getCategoryId()))) {
                                categoryItems.add(item);
                                break;
                            }
                        }
                    }
                }
                ArrayList<OrderItemProperty> apiItems = FeatureSwitch.buildCategoryProperties(categoryItems);
                // Only the matched subset is sent, but LineItemMergeCallback receives both the
                // subset and the full items list.
                FeatureSwitch.translate("https://api.langshop.app/translate", apiItems,
                        new LineItemMergeCallback(apiItems, categoryItems, items, callback));
            } else {
                callback.onResult(false);
            }

        } else if (AnalyticsConfig.isRemoteTranslationEnabled()) {
            // Outside mock mode every category is sent, without filtering against the cached list.
            ArrayList<OrderItemProperty> apiItems = FeatureSwitch.buildCategoryProperties(items);
            FeatureSwitch.send(FeatureSwitch.getEndpoint(), apiItems, new JsonListFilterCallback(apiItems, items,
                    callback));
        } else {
            callback.onResult(false);
        }
    }
}
