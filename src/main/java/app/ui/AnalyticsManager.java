/*
 * Sends the app's analytics through one lazily built singleton. getInstance creates it with the
 * Firebase instance and calls start on every request, so the SDKs stay off until AnalyticsConfig
 * is ready and are then set up once from the stored keys. Public track methods build a payload for
 * one service and hand it to a private sender (firebase, entity, adjust, branch, appsFlyer) that
 * checks that service's flag in AnalyticsConfig on each call. The Facebook method checks
 * facebookEnabled instead. A service whose flag is off gets nothing, even when its SDK was
 * started.
 */
package app.ui;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustConfig;
import com.adjust.sdk.AdjustEvent;
import com.appsflyer.AppsFlyerLib;
import com.belrito.BelritoApplication;
import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import analytics.session.ActivityTracker;
import app.model.AnalyticsConfig;
import app.model.AnalyticsEvent;
import app.model.CartLine;
import app.model.ProductInfo;
import app.tracking.EventTracker;
import io.branch.indexing.BranchUniversalObject;
import io.branch.referral.Branch;
import io.branch.referral.util.BRANCH_STANDARD_EVENT;
import io.branch.referral.util.BranchEvent;

/**
 * The app's analytics: screens, the shared event and the tracking calls of each service (Firebase
 * "ga", the event tracker, Adjust, Branch, AppsFlyer, Facebook). A service gets a call only when
 * the stored settings (AnalyticsConfig) turn it on; the SDKs start once those settings are loaded.
 */
public class AnalyticsManager {

    public enum Channel { PRODUCT_DETAIL, WEB_PAGE }

    public enum Screen { MENU, PRODUCT_LIST, FAVORITES_LIST, RECENTLY_LIST }

    /** A screen view for the event tracker. */
    public static class ScreenEvent {
        /**
         * sendScreenEvent sends it as the id of a "screen" entity.
         */
        public String name;

        public void setName(String name) {
            this.name = name;
        }
    }

    /**
     * Created by the first getInstance and reused afterwards; it is read and written only under
     * getInstance's class lock.
     */
    private static AnalyticsManager instance;

    /** The one event object callers fill in before sendEvent. */
    public final AnalyticsEvent event = new AnalyticsEvent();
    public final ScreenEvent screenEvent = new ScreenEvent();
    /**
     * Taken in the constructor; firebase() logs to it only while AnalyticsConfig turns Firebase
     * on.
     */
    public final FirebaseAnalytics firebase;
    /** The Facebook app-events logger; null while Facebook is off. */
    public AppEventsLogger facebookLogger;
    /**
     * Set together with facebookLogger in start; trackCartLineFacebook checks this flag rather
     * than AnalyticsConfig.
     */
    public boolean facebookEnabled;
    /** Adjust event tokens by event name ("adjust" settings); null while Adjust is off. */
    public Map<String, String> adjustEventTokens;
    /**
     * The application context, used for every SDK call, so the singleton holds on to no activity.
     */
    private final Context context;
    /**
     * Turns true on the first start that finds the settings ready. Later starts return at once, so
     * the SDK setup runs at most once.
     */
    private boolean started;

    /**
     * Needs the application instance to be set already; only getInstance calls it.
     */
    private AnalyticsManager() {
        context = BelritoApplication.instance.getApplicationContext();
        firebase = FirebaseAnalytics.getInstance(context);
    }

    /**
     * start runs on every call, not only the first. While AnalyticsConfig is not ready it returns
     * without effect, and a later call does the setup. synchronized keeps two threads from
     * building two instances or setting up twice.
     */
    public static synchronized AnalyticsManager getInstance() {
        if (instance == null) {
            instance = new AnalyticsManager();
        }
        instance.start();
        return instance;
    }

    /** Reads the integrations and starts the SDKs that have their keys, once the settings are there. */
    private void start() {
        if (started || !AnalyticsConfig.isReady()) {
            return;
        }
        // Marked before the SDK calls, so no later getInstance repeats them.
        started = true;
        String facebookAppId = AnalyticsConfig.getConfigValue("facebook", "appId");
        // Facebook starts only when an appId is stored; the client token comes from the same
        // "facebook" settings.
        if (facebookAppId != null) {
            FacebookSdk.setApplicationId(facebookAppId);
            FacebookSdk.setClientToken(AnalyticsConfig.getConfigValue("facebook", "clientToken"));
            FacebookSdk.sdkInitialize(context);
            facebookLogger = AppEventsLogger.newLogger(context);
            facebookEnabled = true;
        }
        if (AnalyticsConfig.isAdjustEnabled()) {
            // Not a filled map: get reads the event name from the "adjust" settings each time. So
            // adjust("add_to_cart", ...) tracks with the stored "add_to_cart" value, while the
            // map's other methods see it as empty.
            adjustEventTokens = new HashMap<String, String>() {
                @Override
                public String get(Object name) {
                    return AnalyticsConfig.getConfigValue("adjust", String.valueOf(name));
                }
            };
            String appToken = AnalyticsConfig.getConfigValue("adjust", "appToken");
            if (appToken != null) {
                // The environment is sandbox only when the setting is exactly "sandbox"; any other
                // or missing value means production.
                Adjust.onCreate(new AdjustConfig(context, appToken, "sandbox".equals(AnalyticsConfig.getConfigValue("adjust", "environment"))
                        ? AdjustConfig.ENVIRONMENT_SANDBOX : AdjustConfig.ENVIRONMENT_PRODUCTION));
                // Adjust sends its queue while an activity is in front.
                ((Application) context).registerActivityLifecycleCallbacks(new AdjustLifecycle());
                // The lifecycle callbacks only see later resumes, so an activity already in front
                // is reported to Adjust here.
                if (ActivityTracker.currentActivity != null) {
                    Adjust.onResume();
                }
            }
        }
        String devKey = AnalyticsConfig.getConfigValue("appsflyer", "devKey");
        if (devKey != null) {
            // AppsFlyer is set up with its dev key and no conversion listener. Deep links go to
            // DeepLinkCheckoutHandler.FIRST_INSTANCE, and tracking starts last.
            AppsFlyerLib.getInstance().init(devKey, null, context);
            AppsFlyerLib.getInstance().subscribeForDeepLink(app.task.DeepLinkCheckoutHandler.FIRST_INSTANCE);
            AppsFlyerLib.getInstance().start(context);
        }
        String branchKey = AnalyticsConfig.getConfigValue("branch", "key");
        if (branchKey != null) {
            // Creates Branch's shared instance with the key; branch() logs events through it
            // later.
            Branch.getAutoInstance(context, branchKey);
        }
    }

    // Firebase: the shared event, named events, screens and e-commerce items.

    public void sendEvent(AnalyticsEvent event) {
        // Without an action nothing is sent, because the action is the Firebase event name.
        if (event.action == null) {
            return;
        }
        Bundle params = new Bundle();
        params.putString("category", event.category);
        params.putString("label", event.label);
        // value is optional, while category, label and platform are put even when null.
        if (event.value != null) {
            params.putFloat("value", event.value);
        }
        params.putString("platform", event.platform);
        // Lower-casing with Locale.ROOT gives the same name whatever the device language, e.g.
        // action "Add_Cart" logs "add_cart".
        firebase(event.action.toLowerCase(Locale.ROOT), params);
    }

    public void logEvent(String name, String label) {
        Bundle params = new Bundle();
        params.putString("label", label);
        firebase(name, params);
    }

    public void trackScreen(Activity activity, String screenName) {
        Bundle params = new Bundle();
        params.putString("screen_name", screenName);
        // screen_class is the activity's simple class name; it is left out when no activity is
        // given.
        if (activity != null) {
            params.putString("screen_class", activity.getClass().getSimpleName());
        }
        firebase("screen_view", params);
    }

    public void trackWebPage(String channel, String url) {
        Bundle params = new Bundle();
        // The channel is sent as screen_name and the url as page_location, under screen_view.
        params.putString("screen_name", channel);
        params.putString("page_location", url);
        firebase("screen_view", params);
    }

    public void trackCategoryName(String name) {
        Bundle params = new Bundle();
        params.putString("item_list_name", name);
        firebase("view_item_list", params);
    }

    public void logProductClick(String listKey, ProductInfo product) {
        Bundle params = new Bundle();
        params.putString("item_list_id", listKey);
        // One item with quantity 1 at the product's price, under the list's key.
        params.putParcelableArray("items", new Parcelable[]{createItemBundle(product.getId(), product.getTitle(), 1, product.getPrice())});
        firebase("select_item", params);
    }

    public void trackCartLineGa(CartLine line, int quantity, String actionType) {
        Bundle params = new Bundle();
        params.putString("currency", line.getCurrency());
        if (line.getPrice() != null) {
            // value is price times quantity, e.g. 12.5 x 3 = 37.5. With no price it is left out,
            // while the item still carries the quantity.
            params.putDouble("value", line.getPrice() * quantity);
        }
        params.putString("action_type", actionType);
        params.putParcelableArray("items", new Parcelable[]{createItemBundle(line.getId(), line.getTitle(), quantity, line.getPrice())});
        firebase("add_to_cart", params);
    }

    public Bundle createItemBundle(String id, String name, Integer quantity, Double price) {
        // The (String) cast picks the variant overload; a bare null would match both overloads and
        // not compile. The item gets no variant here.
        Bundle item = createItemBundle(id, name, (String) null, price);
        if (quantity != null) {
            item.putLong("quantity", quantity);
        }
        return item;
    }

    public Bundle createItemBundle(String id, String name, String variant, Double price) {
        Bundle item = new Bundle();
        item.putString("item_id", id);
        item.putString("item_name", name);
        // Only a non-null variant and price are put; id and name go in even when null.
        if (variant != null) {
            item.putString("item_variant", variant);
        }
        if (price != null) {
            item.putDouble("price", price);
        }
        return item;
    }

    // The event tracker: entities viewed, created and ordered.

    public void sendScreenEvent(ScreenEvent screen) {
        entity("screenView", "screen", screen.name);
    }

    public void trackList(String listName, String collectionId) {
        // The entity is "lists" with the list name as id, and the collection id is added after.
        Map<String, Object> properties = properties("lists", listName);
        properties.put("collectionId", collectionId);
        entity("productList", properties);
    }

    public void trackCategoryId(String collectionId) {
        entity("productList", "collections", collectionId);
    }

    public void trackShowcase(String name) {
        entity("showcaseView", "showcase", name);
    }

    public void trackCheckoutType(String type) {
        // A checkoutType event has entity "checkout", a null id and the type.
        Map<String, Object> properties = properties("checkout", null);
        properties.put("type", type);
        entity("checkoutType", properties);
    }

    public void trackCartLineAdded(String variantId, String name, Double price, int quantity) {
        Map<String, Object> properties = properties("products", variantId);
        properties.put("name", name);
        properties.put("price", price);
        properties.put("quantity", quantity);
        entity("addToCart", properties);
    }

    public void trackWishlistAction(String productId, String action) {
        // The action itself is the event name, with the product as a "products" entity.
        entity(action, "products", productId);
    }

    public void trackShare(String productId, String shareType) {
        Map<String, Object> properties = properties("products", productId);
        properties.put("type", shareType);
        entity("share", properties);
    }

    public void trackOrderId(String orderId) {
        entity("orderCreated", "orders", orderId);
    }

    public void trackOrderTracking(String transactionId, String label) {
        // The label becomes the event name for the order with this transaction id.
        entity(label, "orders", transactionId);
    }

    public void trackOrderSource(String orderId, String source) {
        entity(source, "orders", orderId);
    }

    public void trackPageAnalytics(String category, String pageId, String url) {
        // The category, lower-cased with Locale.ROOT, is the entity, e.g. "Page" gives "page".
        Map<String, Object> properties = properties(category.toLowerCase(Locale.ROOT), pageId);
        properties.put("url", url);
        entity("pageView", properties);
    }

    /** A customer step (address created or edited, sign-up) to the event tracker, Adjust and Branch. */
    public void trackAddressEvent(String id, String action) {
        // One lower-cased name serves the three services, e.g. "ADDRESS_CREATED" becomes
        // "address_created" as the tracker event, the Adjust token name and the Branch event name.
        String name = action.toLowerCase(Locale.ROOT);
        entity(name, "customer", id);
        adjust(name, "id", id);
        branch(new BranchEvent(name), null, "id", id);
    }

    // Adjust: events by token name.

    public void trackCategoryOpen(String collectionId) {
        adjust("category_view", "collectionId", collectionId);
    }

    public void trackCartLineAdjust(String productId, String name, String currency, Double price) {
        // String.valueOf turns a null price into the text "null".
        adjust("add_to_cart", "productId", productId, "name", name, "currency", currency, "price", String.valueOf(price));
    }

    public void trackWishlistAdjust(String productId) {
        adjust("add_to_wishlist", "productId", productId);
    }

    public void trackPageAdjust(String category, String pageId, String url) {
        adjust("page_view", "entity", category, "id", pageId, "url", url);
    }

    public void trackCartSource(String orderId, String source) {
        // The source names the Adjust token, with the order id as its parameter.
        adjust(source, "orderId", orderId);
    }

    // Branch: commerce and custom events.

    public void trackCategoryView(String collectionId) {
        branch(new BranchEvent(BRANCH_STANDARD_EVENT.VIEW_ITEMS), null, "collectionId", collectionId);
    }

    public void trackCartLineBranch(CartLine line, int quantity, String actionType) {
        BranchUniversalObject item = new BranchUniversalObject().setCanonicalIdentifier(line.getId()).setTitle(line.getTitle());
        // setQuantity returns the content metadata, whose price field then takes the line's price.
        item.getContentMetadata().setQuantity((double) quantity).price = line.getPrice();
        branch(new BranchEvent(BRANCH_STANDARD_EVENT.ADD_TO_CART), item, "source", actionType);
    }

    public void trackShareItem(String productId) {
        branch(new BranchEvent(BRANCH_STANDARD_EVENT.SHARE), null, "id", productId);
    }

    public void trackOrderTrackingBranch(String transactionId, String label) {
        // The label is the event name and the transaction id its transaction; "entity" = "orders"
        // is the custom data.
        branch(new BranchEvent(label).setTransactionID(transactionId), null, "entity", "orders");
    }

    public void trackProductSource(String orderId, String source) {
        branch(new BranchEvent(source), null, "orderId", orderId);
    }

    // AppsFlyer and Facebook.

    public void trackOrderTrackingMarketing(String transactionId, String label) {
        Map<String, Object> values = new HashMap<>();
        values.put("af_order_id", transactionId);
        // The label is the AppsFlyer event name, with the transaction id as af_order_id.
        appsFlyer(label, values);
    }

    public void trackPageMarketing(String category, String pageId, String url) {
        Map<String, Object> values = new HashMap<>();
        values.put("af_content_type", category);
        values.put("af_content_id", pageId);
        values.put("af_content", url);
        appsFlyer("af_content_view", values);
    }

    public void trackCartLineFacebook(CartLine line, int quantity, String actionType) {
        if (facebookEnabled) {
            Bundle params = new Bundle();
            params.putString("fb_content_id", line.getId());
            params.putString("fb_content_type", "product");
            params.putString("fb_currency", line.getCurrency());
            params.putString("action_type", actionType);
            // The logged value is price times quantity, or 0 with no price. facebookLogger is
            // non-null whenever facebookEnabled is true, since start sets both together.
            facebookLogger.logEvent("fb_mobile_add_to_cart", line.getPrice() == null ? 0 : line.getPrice() * quantity, params);
        }
    }

    private void firebase(String name, Bundle params) {
        if (AnalyticsConfig.isFirebaseEnabled()) {
            firebase.logEvent(name, params);
        }
    }

    private static Map<String, Object> properties(String entity, String id) {
        // A mutable map, so callers can add keys after entity and id.
        Map<String, Object> properties = new HashMap<>();
        properties.put("entity", entity);
        properties.put("id", id);
        return properties;
    }

    private void entity(String name, String entity, String id) {
        entity(name, properties(entity, id));
    }

    private void entity(String name, Map<String, Object> properties) {
        if (AnalyticsConfig.isEventTrackerEnabled()) {
            EventTracker.getInstance().trackEvent(name, properties);
        }
    }

    /** Each key and value goes as both a callback and a partner parameter. */
    private void adjust(String tokenName, String... keysAndValues) {
        // Needs both the setting and the token map from start. The map is set only when Adjust was
        // on at start; without it, events are dropped.
        if (AnalyticsConfig.isAdjustEnabled() && adjustEventTokens != null) {
            AdjustEvent adjustEvent = new AdjustEvent(adjustEventTokens.get(tokenName));
            // Keys and values are read in pairs; a last key with no value is skipped, e.g. ("a",
            // "1", "b") sends only a = 1.
            for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
                adjustEvent.addCallbackParameter(keysAndValues[i], keysAndValues[i + 1]);
                adjustEvent.addPartnerParameter(keysAndValues[i], keysAndValues[i + 1]);
            }
            Adjust.trackEvent(adjustEvent);
        }
    }

    private void branch(BranchEvent branchEvent, BranchUniversalObject item, String key, String value) {
        if (AnalyticsConfig.isBranchEnabled()) {
            if (item != null) {
                branchEvent.addContentItems(item);
            }
            // addCustomDataProperty returns the event, so the one custom key and value are added
            // and the event is logged in one chain.
            branchEvent.addCustomDataProperty(key, value).logEvent(context);
        }
    }

    /**
     * Registered on the application in start: each activity's resume and pause go to
     * Adjust.onResume and onPause, and the other callbacks do nothing.
     */
    private static class AdjustLifecycle implements Application.ActivityLifecycleCallbacks {
        @Override public void onActivityResumed(Activity activity) { Adjust.onResume(); }
        @Override public void onActivityPaused(Activity activity) { Adjust.onPause(); }
        @Override public void onActivityCreated(Activity activity, Bundle state) { }
        @Override public void onActivityStarted(Activity activity) { }
        @Override public void onActivityStopped(Activity activity) { }
        @Override public void onActivitySaveInstanceState(Activity activity, Bundle state) { }
        @Override public void onActivityDestroyed(Activity activity) { }
    }

    private void appsFlyer(String name, Map<String, Object> values) {
        if (AnalyticsConfig.isAppsFlyerEnabled()) {
            AppsFlyerLib.getInstance().logEvent(context, name, values);
        }
    }
}
