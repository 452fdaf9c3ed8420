/*
 * Keeps the app's configuration in one Realm object: shop identity and tokens, colour and layout
 * strings, numeric limits and feature switches, plus lists of category ids and payment methods and
 * a nested cart configuration. Every field is public, and the methods only read fields back;
 * several are aliases that return the same field under another name. Nothing here checks values or
 * fills defaults beyond the id and Java's zero, false and null, so callers see whatever was last
 * stored.
 */
package app.model;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import models.StoreConfig;

/**
 * The app's stored settings: one row (id 1) with the shop, theme, checkout and feature settings
 * the screens read through OrderReviewPrefs.
 */
public class AppSettings extends RealmObject {
    /**
     * Every instance starts with id 1, so all copies address the same row; storing a second object
     * with this key updates or clashes with the stored one rather than adding a row.
     */
    @PrimaryKey
    public int id = 1;

    // Shop
    public String shopName;
    public String domain;
    public String storefrontToken;
    public String shopWebUrl;
    public String webUrl;
    public String appId;
    public String checkoutToken;
    public String orderNote;
    public String reviewInfo;

    // Look
    public String fontName;
    public String vendorName;
    public String primaryButtonColor;
    public String primaryButtonTextColor;
    public String secondaryButtonColor;
    public String secondaryButtonTextColor;
    public String productImageRatio;
    public String productListImageType;
    /** The collection grid: TYPE1..TYPE4. */
    public String collectionListType;
    public String variantSelectorType;
    public String checkoutScrollSelector;
    /**
     * Plain ints read 0 when never set, so callers get 0 rather than a missing value for the
     * quantity limit and the page size.
     */
    public int maxQuantity;
    public int pageSize;

    // Features
    public boolean quickSortEnabled;
    public boolean nativeLinkingEnabled;
    /**
     * Boxed, unlike the other switches, so it can be null when never set;
     * getHideUnavailableProducts passes that null on, and callers must check it before unboxing.
     */
    public Boolean hideUnavailableProducts;
    public boolean paymentBeforeReview;
    public boolean localPickupEnabled;
    public boolean accountDeletionEnabled;
    public boolean soldOutLabelEnabled;
    public boolean vendorEnabled;
    public boolean quickAddToCartEnabled;
    public boolean cartEventEnabled;
    public boolean instantCartEnabled;
    public boolean multiCurrencyEnabled;
    public boolean shareEnabled;
    public boolean quantitySelectorHidden;
    public boolean productTabsEnabled;
    public ProductTabConfig productTabConfig;
    public boolean recommendedProductsEnabled;
    public boolean chatEnabled;
    public boolean recentlyViewedEnabled;

    /**
     * On an unmanaged instance that was never given a list these are null, so readers should check
     * before iterating.
     */
    public RealmList<String> categoryIds;
    public RealmList<String> paymentMethods;
    public StoreConfig cartConfig;

    public String getShopName() {
        return shopName;
    }

    public String getDomain() {
        return domain;
    }

    /**
     * Returns the same domain field as getDomain.
     */
    public String getShopDomain() {
        return domain;
    }

    public String getStorefrontToken() {
        return storefrontToken;
    }

    public String getCheckoutToken() {
        return checkoutToken;
    }

    public String getShopWebUrl() {
        return shopWebUrl;
    }

    public String getWebUrl() {
        return webUrl;
    }

    public String getAppId() {
        return appId;
    }

    public String getFontName() {
        return fontName;
    }

    public String getVendorName() {
        return vendorName;
    }

    public String getPrimaryButtonColor() {
        return primaryButtonColor;
    }

    public String getPrimaryButtonTextColor() {
        return primaryButtonTextColor;
    }

    public String getSecondaryButtonColor() {
        return secondaryButtonColor;
    }

    public String getSecondaryButtonTextColor() {
        return secondaryButtonTextColor;
    }

    public String getVariantSelectorType() {
        return variantSelectorType;
    }

    public String getCheckoutScrollSelector() {
        return checkoutScrollSelector;
    }

    public int getMaxQuantity() {
        return maxQuantity;
    }

    public int getPageSize() {
        return pageSize;
    }

    public boolean isQuickSortEnabled() {
        return quickSortEnabled;
    }

    /**
     * Boxes the primitive switch, so it never returns null; this getter and the two below all read
     * nativeLinkingEnabled.
     */
    public Boolean isNativeRoutingEnabled() {
        return nativeLinkingEnabled;
    }

    public boolean isNativeUrlHandlingEnabled() {
        return nativeLinkingEnabled;
    }

    public boolean isNativeLinkingEnabled() {
        return nativeLinkingEnabled;
    }

    public Boolean getHideUnavailableProducts() {
        return hideUnavailableProducts;
    }

    public boolean isPaymentBeforeReview() {
        return paymentBeforeReview;
    }

    public boolean isLocalPickupEnabled() {
        return localPickupEnabled;
    }

    public boolean isAccountDeletionEnabled() {
        return accountDeletionEnabled;
    }

    public boolean isSoldOutLabelEnabled() {
        return soldOutLabelEnabled;
    }

    public boolean isVendorEnabled() {
        return vendorEnabled;
    }

    public boolean isQuickAddToCartEnabled() {
        return quickAddToCartEnabled;
    }

    public boolean isCartEventEnabled() {
        return cartEventEnabled;
    }

    public boolean isInstantCartEnabled() {
        return instantCartEnabled;
    }

    public boolean isMultiCurrencyEnabled() {
        return multiCurrencyEnabled;
    }

    /** Sharing through the invite link. */
    public boolean isEnabled() {
        // The getter for shareEnabled, which reads false when never stored.
        return shareEnabled;
    }

    public boolean isQuantitySelectorHidden() {
        return quantitySelectorHidden;
    }

    public ProductTabConfig getProductTabConfig() {
        return productTabConfig;
    }

    public boolean isProductTabsEnabled() {
        return productTabsEnabled;
    }

    public boolean isRecommendedProductsEnabled() {
        return recommendedProductsEnabled;
    }

    public boolean isChatEnabled() {
        return chatEnabled;
    }

    public boolean isRecentlyViewedEnabled() {
        return recentlyViewedEnabled;
    }

    /** The category ids of the search menu; null or empty means every category. */
    public RealmList<String> getCategoryIds() {
        return categoryIds;
    }

    public RealmList<String> getRecentIds() {
        return categoryIds;
    }

    /**
     * Named without a get prefix, unlike the other getters; it hands back the stored list itself,
     * so on a managed object any edit to it needs a write transaction.
     */
    public RealmList<String> paymentMethods() {
        return paymentMethods;
    }

    public StoreConfig getCartConfig() {
        return cartConfig;
    }
}
