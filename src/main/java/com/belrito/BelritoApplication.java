package com.belrito;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import analytics.session.ActivityTracker;
import analytics.session.DeviceIdStore;
import analytics.session.Session;
import app.model.ArticleAuthorRealm;
import app.model.CartLine;
import app.model.CountdownTimer;
import app.model.ProductInfo;
import app.model.ProductVariant;
import app.model.ShopCurrency;
import app.ui.AppNavigationUtils;
import app.ui.OrderReviewPrefs;
import androidx.work.Configuration;
import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import ca.GraphClient;
import com.belrito.base.service.AbandonWorker;
import com.belrito.base.service.WelcomePushWorker;
import io.realm.Realm;
import io.realm.RealmList;
import io.swagger.client.ApiClient;
import model.ChatThread;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;
import java.util.concurrent.TimeUnit;

public class BelritoApplication extends Application implements Configuration.Provider {

    public static BelritoApplication instance;

    public SharedPreferences sharedPreferences;
    /** The same settings file under the name most screens read it by. */
    public SharedPreferences preferences;
    public boolean loggedIn;
    /** The chat runs without the customer's storefront token. */
    public boolean guestMode;
    public DeviceIdStore deviceIdStore;
    public Session session;
    private GraphClient graphClient;
    public ca.o_2.l1_2 checkout;
    /** The checkout's delivery: 0 shipping to an address, else local pickup (the address book's switch). */
    public int deliveryMethod;
    /** The value of the last attribution deep link (DeepLinkCheckoutHandler keeps it). */
    public String deepLinkValue;
    /** Whether the order review is asked for after an order (the home screen opens "from" review). */
    public Boolean reviewEnabled = false;
    /** The store settings of the last config load. */
    public io.swagger.client.model.StoreConfigDto storeConfig;
    /** The names of the review sort orders (the startup sync loads them). */
    public ArrayList<String> reviewSortOptions;
    /** The shop's categories as the backend lists them (the config load keeps them). */
    public ArrayList<io.swagger.client.model.CategoryDto> categories = new ArrayList<>();
    /** Whether the search screen's categories (searchDataLoaded) and the search filter's (filtersLoaded) are loaded. */
    public boolean searchDataLoaded;
    public boolean filtersLoaded;
    /** The basket: quantity per variant id (the key of its stored CartLine), in the order added. */
    public LinkedHashMap<String, Integer> basketQuantities = new LinkedHashMap<>();
    /** The app's backend client; accessToken is the chat's token from /authenticate. */
    public final ApiClient apiClient = new ApiClient();
    public String accessToken;
    /** The backend's token as the push service's sign-in got it (AuthenticateCallback). */
    public String authToken;

    /** The backend token the review requests send (the one from /authenticate). */
    public String getApiToken() {
        return accessToken;
    }
    /** The visitor's chats as last loaded from the backend. */
    public ArrayList<ChatThread> chats = new ArrayList<>();
    public ArrayList<CountdownTimer> countdownTimers;
    /** Showcase discount codes by their key. */
    public HashMap<String, String> discountCodes;
    /** The shop's countries with their currencies and its languages (lower-case codes), once loaded. */
    public ArrayList<ShopCurrency> currencies;
    public ArrayList<String> languages;
    /** The currency of the storefront's own country, used while none is chosen. */
    public ShopCurrency localCurrency;
    /** Whether the stored abandoned-cart push is shown when a filled basket is left. */
    public boolean abandonCartEnabled = true;
    /** How long a changed basket must be left before the abandoned-cart push is shown. */
    public static final long ABANDON_CART_DELAY_HOURS = 1;
    public static final long WELCOME_PUSH_DELAY_HOURS = 24;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        Realm.init(this);
        app.checkout.ShopifyErrorLogger.startReporting(this);
        sharedPreferences = getSharedPreferences("belrito", Context.MODE_PRIVATE);
        preferences = sharedPreferences;
        deviceIdStore = new DeviceIdStore(sharedPreferences);
        session = new Session();
        registerActivityLifecycleCallbacks(new ActivityTracker());
        refreshBasket();
    }

    /** Reads the stored basket (quantity per variant) again. */
    public void refreshBasket() {
        try {
            JSONObject stored = new JSONObject(sharedPreferences.getString("basketQuantities", "{}"));
            for (java.util.Iterator<String> keys = stored.keys(); keys.hasNext(); ) {
                String key = keys.next();
                basketQuantities.put(key, stored.getInt(key));
            }
        } catch (JSONException e) {
            basketQuantities.clear();
        }
    }

    public LinkedHashMap<String, Integer> getBasketQuantities() {
        return basketQuantities;
    }

    // The basket under the other names the screens read it by.

    public LinkedHashMap<String, Integer> getCartQuantities() {
        return basketQuantities;
    }

    public LinkedHashMap<String, Integer> cartQuantities() {
        return basketQuantities;
    }

    public LinkedHashMap<String, Integer> variantQuantities() {
        return basketQuantities;
    }

    public LinkedHashMap<String, Integer> getCartItems() {
        return basketQuantities;
    }

    public LinkedHashMap<String, Integer> getBasketItems() {
        return basketQuantities;
    }

    /**
     * Adds the quantity of the variant to the basket; its basket line is stored from the stored
     * product and variant.
     */
    public void addToCart(String variantId, int quantity) {
        Realm realm = Realm.getDefaultInstance();
        ProductVariant variant = OrderReviewPrefs.findVariant(realm, variantId);
        ProductInfo product = variant == null ? null : OrderReviewPrefs.findProduct(realm, variant.getProductId());
        if (product != null) {
            CartLine line = new CartLine();
            line.setId(variantId);
            line.setProductId(product.getId());
            line.setTitle(product.getTitle());
            line.setName(product.getTitle());
            line.setVariantTitle(variant.getTitle());
            line.setVendor(product.getVendor());
            line.setImage(product.getImageUrl());
            if (product.getImageUrl() != null) {
                ArticleAuthorRealm image = new ArticleAuthorRealm();
                image.setUrl(product.getImageUrl());
                line.setImages(new RealmList<>(image));
            }
            line.setPrice(AppNavigationUtils.toDouble(variant.getPrice()));
            line.setCurrencyCode(product.getCurrencyCode());
            line.setOptions(variant.getSelectedOptions());
            OrderReviewPrefs.save(line);
        }
        Integer old = basketQuantities.get(variantId);
        setBasketQuantity(variantId, (old == null ? 0 : old) + quantity);
    }

    /** Adds the quantity of the variant (an ordered line) to the basket, as addToCart does. */
    public void addItem(String variantId, int quantity) {
        addToCart(variantId, quantity);
    }

    /** The id of the stored checkout (the basket on the shop), or null. */
    public String getBasketId() {
        return AppNavigationUtils.getBasketId();
    }

    public io.swagger.client.model.StoreConfigDto getStoreConfig() {
        return storeConfig;
    }

    /**
     * Adds one of a stored product (e.g. one sent in the chat) to the basket: its first variant,
     * or with inStock its first variant that is available. Nothing is added without one.
     */
    public void addToBasket(String productId, boolean inStock) {
        ProductInfo product = OrderReviewPrefs.findProduct(Realm.getDefaultInstance(), productId);
        if (product == null || product.getVariants() == null) {
            return;
        }
        for (ProductVariant variant : product.getVariants()) {
            if (!inStock || variant.isAvailable()) {
                addToCart(variant.getId(), 1);
                return;
            }
        }
    }

    /** Empties the basket (after an order was placed). */
    public void clearCart() {
        basketQuantities.clear();
        sharedPreferences.edit().remove("basketQuantities").apply();
        scheduleAbandonCart();
    }

    /** Sets the quantity of a basket line (a quantity below 1 removes it) and stores the basket. */
    public void setBasketQuantity(String variantId, int quantity) {
        if (quantity < 1) {
            basketQuantities.remove(variantId);
        } else {
            basketQuantities.put(variantId, quantity);
        }
        sharedPreferences.edit().putString("basketQuantities", new JSONObject(basketQuantities).toString()).apply();
        scheduleAbandonCart();
    }

    /**
     * After each basket change the abandoned-cart push is (re)scheduled, so it shows only when a
     * filled basket is left unchanged for ABANDON_CART_DELAY_HOURS; an empty basket cancels it.
     */
    private void scheduleAbandonCart() {
        WorkManager workManager = WorkManager.getInstance(this);
        if (basketQuantities.isEmpty()) {
            workManager.cancelUniqueWork("abandonCart");
        } else {
            workManager.enqueueUniqueWork("abandonCart", ExistingWorkPolicy.REPLACE,
                    new OneTimeWorkRequest.Builder(AbandonWorker.class)
                            .setInitialDelay(ABANDON_CART_DELAY_HOURS, TimeUnit.HOURS).build());
        }
    }

    /** The welcome push is shown once per install, WELCOME_PUSH_DELAY_HOURS after the first start that has one. */
    public void scheduleWelcomePush() {
        if (OrderReviewPrefs.getWelcomePush() != null && !sharedPreferences.getBoolean("welcomePush", false)) {
            WorkManager.getInstance(this).enqueueUniqueWork("welcomePush", ExistingWorkPolicy.KEEP,
                    new OneTimeWorkRequest.Builder(WelcomePushWorker.class)
                            .setInitialDelay(WELCOME_PUSH_DELAY_HOURS, TimeUnit.HOURS).build());
        }
    }

    /** WorkManager starts on first use with this (library manifests, with its starter, are not merged). */
    @Override
    public Configuration getWorkManagerConfiguration() {
        return new Configuration.Builder().build();
    }

    public ArrayList<ProductInfo> getRecentlyViewedProducts() {
        return new ArrayList<>(OrderReviewPrefs.getRecentlyViewed(Realm.getDefaultInstance()));
    }

    public ArrayList<ProductInfo> recentlyViewedProducts() {
        return getRecentlyViewedProducts();
    }

    public void addRecentlyViewed(ProductInfo product) {
        OrderReviewPrefs.addRecentlyViewed(Realm.getDefaultInstance(), product);
    }

    public String getThemeName() {
        return "theme5";
    }

    /** The countdown timers the showcases set for categories. */
    public ArrayList<CountdownTimer> getCountdownTimers() {
        return countdownTimers;
    }

    /** The checkout as a response node, read field by field. */
    public fa.a_2 checkoutNode;

    public void setCheckout(ca.o_2.l1_2 checkout) {
        this.checkout = checkout;
        this.checkoutNode = checkout;
        if (checkout != null) {
            setCheckoutId(checkout.getId());
        }
    }

    /** Forgets the checkout (log out): the next checkout is made anew. */
    public void resetCheckout() {
        checkout = null;
        shippingAddress = null;
        setCheckoutId((String) null);
    }

    /** The checkout's applicable discounts: codes (true) or automatic ones (false). */
    private boolean hasDiscountApplication(boolean code, String targetType) {
        List<?> applications = checkout == null ? null : (List<?>) checkout.e("discountApplications");
        if (applications != null) {
            for (Object item : applications) {
                fa.a_2 application = (fa.a_2) item;
                if (!Boolean.FALSE.equals(application.e("applicable")) && (application.e("code") != null) == code
                        && (targetType == null || targetType.equals(application.e("targetType")))) {
                    return true;
                }
            }
        }
        return false;
    }

    public boolean hasDiscount() {
        return hasDiscountApplication(false, null);
    }

    public boolean hasDiscountCode() {
        return hasDiscountApplication(true, null);
    }

    public boolean isFreeShipping() {
        return hasDiscountApplication(true, "SHIPPING_LINE") || hasDiscountApplication(false, "SHIPPING_LINE");
    }

    public boolean hasGiftCard() {
        List<?> cards = checkout == null ? null : (List<?>) checkout.e("appliedGiftCards");
        return cards != null && !cards.isEmpty();
    }

    /** The storefront client; the shop's domain and token are read from the settings at each call. */
    public synchronized GraphClient client() {
        if (graphClient == null) {
            graphClient = new GraphClient(
                    () -> OrderReviewPrefs.shopFor(Realm.getDefaultInstance()).getDomain(),
                    () -> OrderReviewPrefs.shopFor(Realm.getDefaultInstance()).getStorefrontToken());
        }
        return graphClient;
    }

    public ArrayList<ChatThread> getChatThreads() {
        return chats;
    }

    /** The chosen currency: the one of the stored country, else the storefront's own. */
    public ShopCurrency getSelectedCurrency() {
        String country = preferences.getString("countryCode", null);
        if (currencies != null) {
            for (ShopCurrency currency : currencies) {
                if (currency.countryCode.equals(country)) {
                    return currency;
                }
            }
        }
        return localCurrency;
    }

    public ShopCurrency getCurrency() {
        return getSelectedCurrency();
    }

    /** The storefront's countries and the one it answers in (localization), once loaded. */
    public ArrayList<app.model.Country> countries;
    public app.model.Country currentCountry;
    /** Searches that the start was asked to open. */
    public ArrayList<String> pendingSearches = new ArrayList<>();

    /** The address of the checkout's shipping step, once one is made. */
    public ca.o_2.f6_2 shippingAddress;

    /** The checkout made of the basket: the one the storefront last answered with. */
    public ca.o_2.l1_2 getCart() {
        return checkout;
    }

    /** The address the shipping step saved last. */
    public ca.o_2.f6_2 shippingData;
    /** Whether the session's start was reported. */
    public boolean sessionNotified;

    /** Whether the checkout is ready (the storefront has worked out its totals). */
    public boolean isCheckoutReady() {
        return checkout != null && Boolean.TRUE.equals(checkout.e("ready"));
    }

    /** The ids of the stored checkouts (preference "checkoutId"); null when none is stored. */
    public java.util.Set<String> getCheckoutIds() {
        String id = AppNavigationUtils.getBasketId();
        return id == null ? null : java.util.Collections.singleton(id);
    }

    /** Keeps the id of the current checkout (preference "checkoutId"). */
    public void setCheckoutId(fa.e_2 id) {
        setCheckoutId(id == null ? null : id.a);
    }

    public void setCheckoutId(String id) {
        app.ui.AppNavigationUtils.setCheckoutId(id);
    }

    /** Starts making the checkout of the basket's lines. */
    public void initCart() {
        app.checkout.CheckoutRequests.createCheckout((success, args) -> { });
    }

    /** The currency of the chosen country, else of the storefront's own. */
    public ShopCurrency getCurrentCurrency() {
        return getSelectedCurrency();
    }

    /** What a new checkout is made with: shop is the buyer's country (the chosen, else the storefront's). */
    public ShopSettings shopSettings() {
        ShopSettings settings = new ShopSettings();
        settings.shop = preferences.getString("countryCode", currentCountry == null ? null : currentCountry.code);
        return settings;
    }

    public static class ShopSettings {
        public String shop;
    }

    /** The opened push and its group (set where a push is opened), sent with its analytics. */
    public String pushId;
    public String pushGroupId;
    /** Analytics take the e-mail the visitor typed (preference "email") over the stored customer's. */
    public boolean useStoredEmail;

    /** The stored products were loaded again: the open screen shows them anew. */
    public void refreshData() {
        if (analytics.session.ActivityTracker.currentActivity instanceof com.belrito.base.activity.BelritoBaseActivity) {
            ((com.belrito.base.activity.BelritoBaseActivity) analytics.session.ActivityTracker.currentActivity).refreshUi();
        }
    }

    /** A product request's answer was stored (ResultNotifyRunnable): the open screen shows it anew, as refreshData. */
    public void onRequestSuccess() {
        refreshData();
    }

    /** The discount codes applied to the checkout, which the checkout's analytics report (none while unset). */
    public ArrayList<String> appliedDiscountCodes;
    /** Discount codes still to go on the checkout being made (the checkout start applies them, BasketCheckoutRunnable). */
    public java.util.LinkedHashSet<String> pendingDiscountCodes = new java.util.LinkedHashSet<>();
    /** Whether the signed-in customer is still to be tied to the checkout being made (BasketUiCallback hears the tie). */
    public boolean customerLoggedIn;
    /** The order note the checkout took last. */
    public String appliedOrderNote;

    public void addAppliedDiscountCode(String code) {
        if (appliedDiscountCodes == null) {
            appliedDiscountCodes = new ArrayList<>();
        }
        appliedDiscountCodes.add(code);
    }

    /** Whether no discount code waits for the checkout. */
    public boolean discountCodesApplied() {
        return pendingDiscountCodes.isEmpty();
    }

    public boolean isStoredCodesEmpty() {
        return discountCodesApplied();
    }

    /** The discount codes that wait for the checkout; null when none does. */
    public java.util.Set<String> getPendingDiscountCodes() {
        return pendingDiscountCodes.isEmpty() ? null : pendingDiscountCodes;
    }

    public java.util.Set<String> getStoredCodes() {
        return getPendingDiscountCodes();
    }

    /** Whether the checkout has the stored order note (CommonOrderNoteActivity's). */
    public boolean orderNoteApplied() {
        return java.util.Objects.equals(appliedOrderNote, OrderReviewPrefs.getOrderNote());
    }

    /** The country codes the shop ships to, comma-separated (the shipping step loads them). */
    public String shipsToCountries;
}
