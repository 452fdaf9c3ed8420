package app.ui;

import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.belrito.BelritoApplication;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import app.callbacks2.ImageLoadHandler;
import app.checkout.ResultCallback;
import app.data.OrderItemProperty;
import app.model.AnalyticsConfig;
import app.model.CategoryItem;
import app.model.ProductInfo;
import app.model.SocialAccount;
import app.model.SocialMediaSettings;

/**
 * Translation of the shop's texts into the language the shopper chose, through LangShop or the
 * shop's own translation service.
 */
public final class FeatureSwitch {
    private static RequestQueue requestQueue;

    private FeatureSwitch() {
    }

    /** On when the shopper chose a language other than the shop's own (English). */
    public static boolean isTranslationEnabled() {
        return !"en".equals(AppNavigationUtils.getLanguageCode(BelritoApplication.instance));
    }

    public static boolean isEnabled() {
        return isTranslationEnabled();
    }

    /** The shop's own translation service, as its integration names it. */
    public static String customTranslationUrl() {
        return AnalyticsConfig.getConfigValue("customtranslation", "url");
    }

    /** The accounts' texts, one entry each, at the account's place (index 1 or 2). */
    public static ArrayList<OrderItemProperty> collectTranslations(SocialMediaSettings settings) {
        ArrayList<OrderItemProperty> items = new ArrayList<>();
        for (SocialAccount account : new SocialAccount[]{settings.getFirstAccount(), settings.getSecondAccount()}) {
            if (account != null && !TextUtils.isEmpty(account.getTitle())) {
                OrderItemProperty item = new OrderItemProperty();
                item.index = account.getId();
                item.key = "keyName";
                item.type = "social";
                item.originalValue = account.getTitle();
                items.add(item);
            }
        }
        return items;
    }

    /**
     * Posts the texts ("strings", in order) with the chosen language ("to") to the service; its
     * answer goes to the callback as a JSONObject, a failure as false.
     */
    public static void requestTranslation(String url, ArrayList<OrderItemProperty> items, ResultCallback callback) {
        JSONObject body = new JSONObject();
        JSONArray strings = new JSONArray();
        for (OrderItemProperty item : items) {
            strings.put(item.originalValue);
        }
        try {
            body.put("to", AppNavigationUtils.getLanguageCode(BelritoApplication.instance));
            body.put("strings", strings);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(BelritoApplication.instance.getApplicationContext());
        }
        requestQueue.add(new JsonObjectRequest(Request.Method.POST, url, body,
                answer -> callback.onResult(true, answer), new ImageLoadHandler(body, url, callback)));
    }

    public static void send(String url, ArrayList<OrderItemProperty> items, ResultCallback callback) {
        requestTranslation(url, items, callback);
    }

    public static void translate(String url, ArrayList<OrderItemProperty> items, ResultCallback callback) {
        requestTranslation(url, items, callback);
    }

    /** A product's title (keyName) and description (keyDesc), at its list position. */
    public static ArrayList<OrderItemProperty> buildProductProperties(ProductInfo product, int index) {
        ArrayList<OrderItemProperty> items = new ArrayList<>();
        addProperty(items, index, "keyName", "product", product.getTitle());
        addProperty(items, index, "keyDesc", "product", product.getDescription());
        return items;
    }

    /** The categories' titles (keyName), each at its list position. */
    public static ArrayList<OrderItemProperty> buildCategoryProperties(List<CategoryItem> categories) {
        ArrayList<OrderItemProperty> items = new ArrayList<>();
        for (int i = 0; i < categories.size(); i++) {
            addProperty(items, i, "keyName", "category", categories.get(i).getTitle());
        }
        return items;
    }

    private static void addProperty(ArrayList<OrderItemProperty> items, int index, String key, String type, String text) {
        if (!TextUtils.isEmpty(text)) {
            OrderItemProperty item = new OrderItemProperty();
            item.index = index;
            item.key = key;
            item.type = type;
            item.originalValue = text;
            items.add(item);
        }
    }

    public static ArrayList<OrderItemProperty> parseItemProperties(JSONObject answer, ArrayList<OrderItemProperty> sent) {
        return PropertyMapper.readProperties(answer, sent);
    }

    /** The translated titles (keyName) and descriptions (keyDesc) go to the products at their places. */
    public static void mergeItemProperties(List<ProductInfo> products, ArrayList<OrderItemProperty> properties) {
        new ProductTranslationCallback(properties, products, null).applyAll(properties);
    }

    /** The translated titles replace those of the categories at their places. */
    public static void filterItemProperties(List<CategoryItem> categories, ArrayList<OrderItemProperty> properties) {
        for (OrderItemProperty property : properties) {
            if (property.translatedValue != null) {
                categories.get(property.index).setTitle(property.translatedValue);
            }
        }
    }

    /** The orders go through the order result callback, so their titles can come translated. */
    public static boolean isGroupedOrdersEnabled() {
        return isTranslationEnabled();
    }

    /** The translation service in use: LangShop, else the shop's own. */
    public static String getTranslationUrl() {
        return AnalyticsConfig.isLangShopEnabled() ? "https://api.langshop.app/translate" : customTranslationUrl();
    }

    public static String getEndpoint() {
        return getTranslationUrl();
    }

    /** The order lines' texts (value) sent for translation. */
    public static void fetchOrderTitles(String url, ArrayList<OrderItemProperty> items, ResultCallback callback) {
        for (OrderItemProperty item : items) {
            item.originalValue = item.value;
        }
        requestTranslation(url, items, callback);
    }

    /**
     * The answer read into the sent order texts; each is then told by its kind (type, from source),
     * its order (index, from groupIndex) and its line (subIndex, from index).
     */
    public static ArrayList<OrderItemProperty> parseResponse(JSONObject answer, ArrayList<OrderItemProperty> items) {
        for (OrderItemProperty item : PropertyMapper.readProperties(answer, items)) {
            item.type = item.source;
            item.subIndex = item.index;
            item.index = item.groupIndex;
        }
        return items;
    }

    public static void requestCustomTranslation(String url, ArrayList<OrderItemProperty> items, ResultCallback callback) {
        requestTranslation(url, items, callback);
    }
}
