package api;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.belrito.BelritoApplication;

import java.util.ArrayList;
import java.util.List;

import app.model.CategoryRealm;
import app.model.ProductInfo;
import app.ui.BooleanCallback;
import app.ui.OrderReviewPrefs;
import app.ui.ProductListCallback;
import ca.o_2;
import fa.a_2;

/**
 * Loads one page of products from the storefront, all products or a collection's, in the chosen
 * sort, and hands it to the callback on the main thread. The cursor passed on is null when no page
 * follows.
 */
public final class ProductService {
    public static final String NODE_FIELDS = "id,title,handle,vendor,availableForSale,featuredImage{url},"
            + "priceRange{minVariantPrice{amount,currencyCode}},compareAtPriceRange{minVariantPrice{amount}}";
    private static final String FIELDS = "pageInfo{hasNextPage},edges{cursor,node{" + NODE_FIELDS + "}}";

    private ProductService() {
    }

    public static void loadAllProducts(Activity activity, String pageToken, CategoryRealm sortKey,
                                       ProductListCallback callback, Object filters) {
        StringBuilder text = new StringBuilder("query{");
        appendProducts(text, pageToken, sortKey, null);
        send(new o_2.fa_2(text.append('}')), null, callback);
    }

    public static void loadCategoryProducts(Activity activity, String pageToken, String categoryId,
                                            ProductListCallback callback, CategoryRealm sortKey,
                                            Object filters, String sortOrder) {
        StringBuilder text = new StringBuilder("query{collection(id:");
        fa.g_2.a(text, categoryId);
        text.append("){");
        appendProducts(text, pageToken, sortKey, sortOrder);
        send(new o_2.fa_2(text.append("}}")), "collection", callback);
    }

    public static void loadProduct(String productId, BooleanCallback callback) {
        StringBuilder text = new StringBuilder("query{node(id:");
        fa.g_2.a(text, productId);
        text.append("){...on Product{").append(NODE_FIELDS).append("}}}");
        ((da.f_2) BelritoApplication.instance.client().c(new o_2.fa_2(text))).c(new Handler(Looper.getMainLooper()), null, result -> {
            a_2 node = result instanceof ca.b_2.b_3 && ((ca.b_2.b_3) result).a.b != null
                    ? (a_2) ((ca.b_2.b_3) result).a.b.e("node") : null;
            if (node == null) {
                callback.onComplete(false);
            } else {
                List<ProductInfo> products = new ArrayList<>();
                products.add(toProduct(node));
                OrderReviewPrefs.saveProducts(products, (success, args) -> callback.onComplete(true));
            }
            return null;
        });
    }

    /** sortOrder "DESC" reverses a key that has no direction of its own. */
    private static void appendProducts(StringBuilder text, String pageToken, CategoryRealm sortKey, String sortOrder) {
        text.append("products(first:").append(pageSize());
        if (pageToken != null) {
            text.append(",after:");
            fa.g_2.a(text, pageToken);
        }
        if (sortKey != null && sortKey.sortKey != null) {
            text.append(",sortKey:").append(sortKey.sortKey);
        }
        boolean reverse = sortKey != null && sortKey.reverse != null ? sortKey.reverse : "DESC".equals(sortOrder);
        if (reverse) {
            text.append(",reverse:true");
        }
        text.append("){").append(FIELDS).append('}');
    }

    private static void send(o_2.fa_2 query, String parent, ProductListCallback callback) {
        ((da.f_2) BelritoApplication.instance.client().c(query)).c(new Handler(Looper.getMainLooper()), null, result -> {
            List<ProductInfo> products = null;
            String cursor = null;
            Boolean hasNext = false;
            if (result instanceof ca.b_2.b_3 && ((ca.b_2.b_3) result).a.b != null) {
                a_2 root = ((ca.b_2.b_3) result).a.b;
                if (parent != null) {
                    root = (a_2) root.e(parent);
                }
                o_2.f9_2 connection = root == null ? null : (o_2.f9_2) root.e("products");
                if (connection != null) {
                    products = new ArrayList<>();
                    for (Object edge : connection.n()) {
                        cursor = ((o_2.i9_2) edge).n();
                        products.add(toProduct((a_2) ((o_2.i9_2) edge).e("node")));
                    }
                    hasNext = Boolean.TRUE.equals(connection.p().n());
                }
            }
            String next = hasNext ? cursor : null;
            boolean more = hasNext;
            if (products == null || products.isEmpty()) {
                callback.onLoaded(products, next, products == null ? null : 0, more, null, 0);
            } else {
                // stored, so that a product keeps its favorite mark and its detail screen finds it
                OrderReviewPrefs.saveProducts(products, (success, args) -> callback.onLoaded(
                        new ArrayList<ProductInfo>((List<ProductInfo>) args[0]), next, ((List<?>) args[0]).size(), more, null, 0));
            }
            return null;
        });
    }

    /** A product node of the storefront (NODE_FIELDS) as the app's product. */
    public static ProductInfo toProduct(a_2 node) {
        ProductInfo product = new ProductInfo();
        product.setId(text(node, "id"));
        product.setTitle(text(node, "title"));
        product.setHandle(text(node, "handle"));
        product.setVendor(text(node, "vendor"));
        product.setAvailable(Boolean.TRUE.equals(node.e("availableForSale")));
        a_2 image = (a_2) node.e("featuredImage");
        product.setImageUrl(image == null ? null : text(image, "url"));
        a_2 price = minPrice(node, "priceRange");
        if (price != null) {
            product.setPrice(Double.valueOf(text(price, "amount")));
            product.setCurrency(text(price, "currencyCode"));
        }
        a_2 compare = minPrice(node, "compareAtPriceRange");
        if (compare != null && !TextUtils.isEmpty(text(compare, "amount")) && Double.parseDouble(text(compare, "amount")) > 0) {
            product.setComparePrice(Double.valueOf(text(compare, "amount")));
        }
        return product;
    }

    /** The page size of the app's settings, 20 without one. */
    private static int pageSize() {
        app.model.AppSettings settings = OrderReviewPrefs.getSettings(io.realm.Realm.getDefaultInstance());
        return settings != null && settings.getPageSize() > 0 ? settings.getPageSize() : 20;
    }

    private static String text(a_2 node, String field) {
        Object value = node.e(field);
        return value == null ? null : value.toString();
    }

    private static a_2 minPrice(a_2 node, String range) {
        a_2 value = (a_2) node.e(range);
        return value == null ? null : (a_2) value.e("minVariantPrice");
    }
}
