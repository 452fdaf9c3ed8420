package app.model;

import com.belrito.BelritoApplication;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.data.CurrencyItem;

/**
 * The shop's integrations (analytics, search, filters, translation, reviews, size charts ...), as
 * the app config lists them: integration name to its settings. An integration is on when it is
 * listed and its "enabled" setting is not "false".
 */
public class AnalyticsConfig {

    private static Map<String, Map<String, String>> integrations = new HashMap<>();

    /** Set by the config load. */
    public static void setIntegrations(Map<String, Map<String, String>> config) {
        integrations = config == null ? new HashMap<>() : config;
    }

    public static boolean isIntegrationEnabled(String name) {
        Map<String, String> settings = integrations.get(name);
        return settings != null && !"false".equals(settings.get("enabled"));
    }

    public static boolean isModuleEnabled(String name) {
        return isIntegrationEnabled(name);
    }

    /** A setting of an enabled integration, or null. */
    public static String getConfigValue(String name, String key) {
        return isIntegrationEnabled(name) ? integrations.get(name).get(key) : null;
    }

    public static String getIntegrationSetting(String name, String key) {
        return getConfigValue(name, key);
    }

    public static String getIntegrationConfig(String name, String key) {
        return getConfigValue(name, key);
    }

    private static boolean isSet(String name, String key) {
        return "true".equals(getConfigValue(name, key));
    }

    // Analytics

    public static boolean isRenberixEnabled() {
        return isIntegrationEnabled("renberix");
    }

    public static boolean isRenberixActive() {
        return isRenberixEnabled();
    }

    public static boolean isAppsFlyerEnabled() {
        return isIntegrationEnabled("appsflyer");
    }

    public static boolean isAppsFlyerActive() {
        return isAppsFlyerEnabled();
    }

    public static boolean isAdjustEnabled() {
        return isIntegrationEnabled("adjust");
    }

    public static boolean isBranchEnabled() {
        return isIntegrationEnabled("branch");
    }

    public static boolean isFirebaseEnabled() {
        return isIntegrationEnabled("ga");
    }

    public static boolean isEventTrackerEnabled() {
        return isIntegrationEnabled("eventtracker");
    }

    public static boolean isEntityTrackingEnabled() {
        return isEventTrackerEnabled();
    }

    /** Analytics start once the config has been loaded. */
    public static boolean isReady() {
        return !integrations.isEmpty();
    }

    // Translation

    public static boolean isLangShopEnabled() {
        return isIntegrationEnabled("langshop");
    }

    public static boolean isCustomTranslationEnabled() {
        return isIntegrationEnabled("customtranslation");
    }

    public static boolean isRemoteTranslationEnabled() {
        return isLangShopEnabled() || isCustomTranslationEnabled();
    }

    /** Translation answers nothing in mock mode. */
    public static boolean isMockMode() {
        return isSet("translation", "mock");
    }

    // Search and filters

    /** The "search" integration names its service in "provider": searchspring, boost or searchserverapi. */
    private static boolean isSearchProvider(String provider) {
        return provider.equals(getConfigValue("search", "provider"));
    }

    public static boolean isSearchSpringActive() {
        return isSearchProvider("searchspring");
    }

    public static String getSearchSpringSiteId() {
        return getConfigValue("search", "siteId");
    }

    public static boolean isBoostFilterActive() {
        return isSearchProvider("boost");
    }

    public static boolean isBoostAvailableOnly() {
        return isSet("search", "availableOnly");
    }

    public static boolean isSearchServerApiActive() {
        return isSearchProvider("searchserverapi");
    }

    public static String getSearchServerApiKey() {
        return getConfigValue("search", "apiKey");
    }

    public static boolean isSearchServerInStockOnly() {
        return isSet("search", "inStockOnly");
    }

    public static boolean isFilterEnabled() {
        return isIntegrationEnabled("filter");
    }

    public static boolean isFilterActive() {
        return isFilterEnabled();
    }

    public static boolean isSearchFilterActive() {
        return isIntegrationEnabled("searchfilter");
    }

    public static boolean isPredictiveSearchEnabled() {
        return isIntegrationEnabled("predictivesearch");
    }

    public static boolean isListEnabled() {
        return isIntegrationEnabled("list");
    }

    public static boolean hasPriceRangeFilter() {
        return isSet("filter", "priceRange");
    }

    public static boolean keepsCategoryId() {
        return isSet("filter", "keepCategory");
    }

    /** The filters come from a search or filter service rather than the storefront. */
    public static boolean usesSearchIntegration() {
        return isSearchSpringActive() || isSearchServerApiActive();
    }

    public static boolean usesFilterIntegration() {
        return isBoostFilterActive();
    }

    public static boolean usesCustomFilters() {
        return isFilterEnabled();
    }

    // Other modules

    public static boolean isReviewConfigured() {
        return getConfigValue("review", "provider") != null;
    }

    public static boolean isSizeChartProvider(String provider) {
        return provider.equals(getConfigValue("sizechart", "provider"));
    }

    /**
     * Whether a size chart's rule fits the product (or, when given, its variant's options): match
     * type ALL, or PRODUCT_TYPE, VENDOR, TAG, COLLECTION, PRODUCT (id or handle), OPTION (a value of
     * the variant's options) with one of the values.
     */
    public static boolean matchesProduct(ProductInfo product, ProductVariant variant, String matchType, java.util.List<String> values) {
        if ("ALL".equals(matchType)) {
            return true;
        }
        if (values == null || matchType == null) {
            return false;
        }
        java.util.List<String> fields = new java.util.ArrayList<>();
        switch (matchType) {
            case "PRODUCT_TYPE": fields.add(product.getProductType()); break;
            case "VENDOR": fields.add(product.getVendor()); break;
            case "TAG": fields.addAll(product.getTags()); break;
            case "COLLECTION": fields.addAll(product.getCollections()); break;
            case "PRODUCT":
                fields.add(product.getHandle());
                fields.add(app.ui.AppNavigationUtils.extractNumericId(product.getId()));
                break;
            case "OPTION":
                if (variant != null && variant.getSelectedOptions() != null) {
                    for (OrderOption option : variant.getSelectedOptions()) {
                        fields.add(option.getValue());
                    }
                }
                break;
            default:
                return false;
        }
        for (String value : values) {
            if (fields.contains(value)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isZakekeEnabled() {
        return isIntegrationEnabled("zakeke");
    }

    public static boolean isLoyaltyEnabled() {
        return isIntegrationEnabled("loyalty");
    }

    public static boolean isGroupOrderEnabled() {
        return isIntegrationEnabled("grouporder");
    }

    public static boolean isLineItemOptionsEnabled() {
        return isIntegrationEnabled("lineitemoptions");
    }

    /** The product of the cart protection, which the basket does not list as a line. */
    public static String getExcludedProductId() {
        return getConfigValue("cartprotection", "productId");
    }

    /** The variant of the cart protection's product, a hidden line of the basket while it has others; null without cart protection. */
    public static String getCartProtectionVariantId() {
        return getConfigValue("cartprotection", "variantId");
    }

    /** The basket's checkout, by the id the storefront gave it; null while there is none. */
    public static StoredCheckout getCheckout() {
        ca.o_2.l1_2 checkout = BelritoApplication.instance.checkout;
        return checkout == null ? null : new StoredCheckout(checkout.getId().a);
    }

    public static final class StoredCheckout {
        private final String id;

        StoredCheckout(String id) {
            this.id = id;
        }

        public String getId() {
            return id;
        }
    }

    /**
     * The shop's languages (lower-case codes) as items, once loaded: the currency chooser toggles
     * the language between English and the third of them (MultiClickListener2 kind 1 reads the
     * code as a language code).
     */
    public static List<CurrencyItem> getCurrencyItems() {
        List<CurrencyItem> items = new ArrayList<>();
        if (BelritoApplication.instance.languages != null) {
            for (String language : BelritoApplication.instance.languages) {
                CurrencyItem item = new CurrencyItem();
                item.setCode(language);
                items.add(item);
            }
        }
        return items;
    }
}
