package app.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StrikethroughSpan;
import android.util.Base64;
import android.util.Log;
import android.util.Patterns;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.belrito.BelritoApplication;
import com.belrito.base.activity.BelritoBaseActivity;

import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Currency;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import analytics.session.Session;
import app.callbacks2.ArticleQueryBuilder;
import app.callbacks2.DialogPostHandler;
import app.checkout.ArticleFetchHandler;
import app.model.CountdownTimer;
import app.model.AnalyticsConfig;
import app.model.AppSettings;
import app.model.CartLine;
import app.model.Customer;
import app.model.OrderOption;
import app.model.PickupLocation;
import app.model.ProductInfo;
import app.model.ProductVariant;
import app.model.TabbarItem;
import app.res.AppStringIds;
import io.realm.Realm;

/**
 * Static helpers the screens share: sizes, theme colours and fonts, ids, prices, screen classes,
 * links, the cart and a few stored settings.
 */
public final class AppNavigationUtils {

    /** The theme whose screens this build carries (com.belrito.theme5). */
    private static final String THEME_ID = "5";

    /** Screens whose class does not follow the Common<Name>Activity / Theme<id><Name>Activity rule. */
    private static final Map<String, String> SCREENS = new HashMap<>();

    static {
        SCREENS.put("showPhoto", "com.belrito.base.activity.Theme2ShowPhotoActivity");
        SCREENS.put("menu", "com.belrito.base.activity.CommonCategoryActivity");
        SCREENS.put("list", "com.belrito.base.activity.CommonCategoryActivity");
        SCREENS.put("search", "com.belrito.base.activity.IntegrationSearchFilterActivity");
        SCREENS.put("blog", "com.belrito.base.activity.BlogArticleDetailActivity");
        SCREENS.put("url", "com.belrito.base.activity.CommonShowcaseUrlActivity");
        SCREENS.put("message", "com.belrito.base.activity.chat.MessageScreenActivity");
        SCREENS.put("chatList", "com.belrito.base.activity.chat.ChatListScreen");
        SCREENS.put("productDetail", "com.belrito.base.activity.BaseProductDetailActivity");
    }

    private AppNavigationUtils() {
    }

    // ---- sizes

    public static int dpToPx(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    // ---- theme colours and fonts

    private static AppSettings appSettings() {
        return OrderReviewPrefs.getAppSettings(Realm.getDefaultInstance());
    }

    private static int color(String value, String fallback) {
        return Color.parseColor(TextUtils.isEmpty(value) ? fallback : value);
    }

    /** The primary (theme) colour: the primary button colour of the app settings. */
    public static int getThemeColor() {
        AppSettings settings = appSettings();
        // The fallbacks are the ones DialogHelper uses when there are no settings.
        return color(settings != null ? settings.getPrimaryButtonColor() : null, "#F74962");
    }

    /** The text colour on the primary colour. */
    public static int getThemeTextColor() {
        AppSettings settings = appSettings();
        return color(settings != null ? settings.getPrimaryButtonTextColor() : null, "#FFFFFF");
    }

    public static int getSecondaryColor() {
        AppSettings settings = appSettings();
        return color(settings != null ? settings.getSecondaryButtonColor() : null, "#29D093");
    }

    /**
     * Colours a drawable in place. Drawables from the same resource share their state, so tinting
     * one returned by getDrawable also tints the views that use that resource.
     */
    public static void setDrawableColor(Drawable drawable, int color) {
        if (drawable instanceof GradientDrawable) {
            ((GradientDrawable) drawable).setColor(color);
        } else if (drawable instanceof ColorDrawable) {
            ((ColorDrawable) drawable).setColor(color);
        } else if (drawable != null) {
            drawable.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        }
    }

    /** A stroke of widthDp in the colour, for outlined shapes; other drawables get a colour filter. */
    public static void applyStroke(Context context, Drawable drawable, int color, int widthDp) {
        if (drawable instanceof GradientDrawable) {
            ((GradientDrawable) drawable.mutate()).setStroke(dpToPx(context, widthDp), color);
        } else {
            setDrawableColor(drawable, color);
        }
    }

    /** Fills the view's background (a rounded shape when it has none) with the colour. */
    public static void setButtonBackground(View view, int color) {
        Drawable background = view.getBackground();
        if (background == null) {
            GradientDrawable shape = new GradientDrawable();
            shape.setCornerRadius(dpToPx(view.getContext(), 4));
            background = shape;
        } else {
            background = background.mutate();
        }
        setDrawableColor(background, color);
        view.setBackground(background);
    }

    public static void applyTextColor(TextView textView, int color) {
        textView.setTextColor(color);
        for (Drawable drawable : textView.getCompoundDrawables()) {
            if (drawable != null) {
                drawable.mutate().setColorFilter(color, PorterDuff.Mode.SRC_IN);
            }
        }
    }

    /** colorValue is a colour as text ("#RRGGBB" or "#AARRGGBB"). */
    public static void setStatusBarColor(Activity activity, String colorValue) {
        int color = Color.parseColor(colorValue);
        Window window = activity.getWindow();
        window.setStatusBarColor(color);
        View decor = window.getDecorView();
        int flags = decor.getSystemUiVisibility();
        // Dark icons on a light bar, light icons on a dark one.
        boolean light = (Color.red(color) * 299 + Color.green(color) * 587 + Color.blue(color) * 114) / 1000 > 160;
        decor.setSystemUiVisibility(light ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    /** Blinks the view three times to draw the eye to it. */
    public static void highlightView(View view) {
        view.animate().cancel();
        view.setAlpha(1f);
        android.animation.ObjectAnimator blink = android.animation.ObjectAnimator.ofFloat(view, "alpha", 1f, 0.3f, 1f);
        blink.setDuration(300L);
        blink.setRepeatCount(2);
        blink.start();
    }

    /**
     * The string resource that holds the font file (under assets/fonts) for a weight ("DEFAULT",
     * "MEDIUM"). A font family chosen in the app settings is used when its strings exist
     * (font_<family>_<weight>); otherwise the app's own font_<weight>.
     */
    public static int getFont(Context context, String fontType) {
        String weight = String.valueOf(fontType).toLowerCase(Locale.ROOT);
        AppSettings settings = appSettings();
        if (settings != null && !TextUtils.isEmpty(settings.getFontName())) {
            String family = settings.getFontName().toLowerCase(Locale.ROOT).replaceAll("[^a-z0-9]+", "_");
            int id = context.getResources().getIdentifier("font_" + family + "_" + weight, "string", context.getPackageName());
            if (id != 0) {
                return id;
            }
        }
        return "medium".equals(weight) ? AppStringIds.font_medium : AppStringIds.font_default;
    }

    public static int getFontType(Context context, String fontType) {
        return getFont(context, fontType);
    }

    public static int resolveFont(Context context, String fontType) {
        return getFont(context, fontType);
    }

    public static int fontName(Context context, String fontType) {
        return getFont(context, fontType);
    }

    /** Clears what is cached from the current theme (the loaded fonts) before a theme is applied. */
    public static void clearCachedState() {
        TypefaceCache.instance = null;
    }

    // ---- text

    /** Labels are shown upper-cased in the app's language. */
    public static String formatLabel(String text) {
        return text == null ? null : text.toUpperCase(getLocale());
    }

    /** A value from the backend as stored text (dates in their ISO form). */
    public static String formatValue(Object value) {
        return value == null ? null : String.valueOf(value);
    }

    public static boolean isEmpty(String text) {
        return text == null || text.trim().isEmpty();
    }

    public static boolean isValidEmail(CharSequence email) {
        return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /** An HTML page around the body, in the app's default font, for a web view. */
    public static String buildHtmlPage(Context context, String body) {
        String font = context.getString(getFont(context, "DEFAULT"));
        return "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1\">"
                + "<style>@font-face{font-family:app;src:url('file:///android_asset/fonts/" + font + "');}"
                + "body{font-family:app;margin:0;padding:8px;word-wrap:break-word;}img{max-width:100%;height:auto;}</style>"
                + "</head><body>" + (body == null ? "" : body) + "</body></html>";
    }

    public static void showKeyboard(Activity activity) {
        View focus = activity.getCurrentFocus();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (focus != null) {
            imm.showSoftInput(focus, InputMethodManager.SHOW_IMPLICIT);
        } else {
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
        }
    }

    public static void hideKeyboard(Activity activity) {
        View focus = activity.getCurrentFocus();
        if (focus == null) {
            focus = activity.getWindow().getDecorView();
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
    }

    /** A not yet shown, not cancelable dialog with a spinner. */
    public static AlertDialog createLoadingDialog(Context context) {
        FrameLayout frame = new FrameLayout(context);
        ProgressBar spinner = new ProgressBar(context);
        spinner.getIndeterminateDrawable().setColorFilter(getThemeColor(), PorterDuff.Mode.SRC_IN);
        frame.addView(spinner, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        AlertDialog dialog = new AlertDialog.Builder(context).setView(frame).setCancelable(false).create();
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
        return dialog;
    }

    // ---- settings and stored state

    private static SharedPreferences preferences() {
        return BelritoApplication.instance.preferences;
    }

    /** The checkout is the shop's web checkout (the "webcheckout" module of the config). */
    public static boolean isWebCheckoutEnabled() {
        return AnalyticsConfig.isModuleEnabled("webcheckout");
    }

    public static String getDeviceId() {
        return BelritoApplication.instance.deviceIdStore.deviceId;
    }

    public static String getLanguageCode(Context context) {
        return preferences().getString("languageCode", "en");
    }

    /** The language's own name, e.g. "Deutsch" for "de". */
    public static String getLanguageName(String languageCode) {
        Locale locale = new Locale(languageCode);
        String name = locale.getDisplayLanguage(locale);
        return name.isEmpty() ? languageCode : name.substring(0, 1).toUpperCase(locale) + name.substring(1);
    }

    /** The chosen language with the device's country. */
    public static Locale getLocale() {
        return new Locale(preferences().getString("languageCode", Locale.getDefault().getLanguage()),
                Locale.getDefault().getCountry());
    }

    public static boolean isMultiCurrencyEnabled() {
        return OrderReviewPrefs.getCurrencySettings(Realm.getDefaultInstance()).isMultiCurrencyEnabled();
    }

    /** How many items one page of a list query asks for. */
    public static int pageSize() {
        return OrderReviewPrefs.getSearchSettings(Realm.getDefaultInstance()).getPageSize();
    }

    /**
     * The directives every storefront query and mutation carries: @inContext with the chosen
     * language and, when set, the country, so prices and texts come in the shopper's context.
     */
    public static List<fa.c> queryFields() {
        List<fa.c> fields = new ArrayList<>();
        SharedPreferences preferences = preferences();
        String language = preferences.getString("languageCode", null);
        String country = preferences.getString("countryCode", null);
        if (language == null && (country == null || !isMultiCurrencyEnabled())) {
            return fields;
        }
        StringBuilder arguments = new StringBuilder();
        if (language != null) {
            arguments.append("language: ").append(language.toUpperCase(Locale.ROOT));
        }
        if (country != null && isMultiCurrencyEnabled()) {
            arguments.append(arguments.length() > 0 ? ", " : "").append("country: ").append(country.toUpperCase(Locale.ROOT));
        }
        fields.add(new fa.c("inContext", arguments.toString()));
        return fields;
    }

    public static String getCustomerToken() {
        Customer customer = OrderReviewPrefs.getCustomer(Realm.getDefaultInstance());
        return customer != null ? customer.getAccessToken() : null;
    }

    /** Stores the backend's auth token, then runs onSaved. */
    public static void saveAuthToken(String token, Runnable onSaved) {
        preferences().edit().putString("authToken", token).apply();
        if (onSaved != null) {
            onSaved.run();
        }
    }

    /** Keeps the customer's fields for the session attributes and the forms. */
    public static void updateCustomer(String id, String firstName, String lastName, String email, String phone) {
        SharedPreferences.Editor editor = preferences().edit();
        editor.putString("customerId", id);
        editor.putString("firstName", firstName);
        editor.putString("lastName", lastName);
        editor.putString("phone", phone);
        if (!TextUtils.isEmpty(email)) {
            editor.putString("email", email);
        }
        editor.apply();
    }

    /** The stored e-mail and the device id become the session's attributes (chat and analytics). */
    public static void registerSession(Session session, chat.ChatCallbacks callbacks) {
        Map<String, Object> attributes = new HashMap<>();
        attributes.put("email", preferences().getString("email", null));
        attributes.put("deviceId", getDeviceId());
        attributes.put("sessionId", session.getSessionId());
        session.setAttributes(attributes);
        session.label = preferences().getString("email", null);
    }

    /** Logs out the customer after the account is deleted. */
    public static void clearUserSession() {
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(r -> r.delete(Customer.class));
        BelritoApplication.instance.loggedIn = false;
        preferences().edit().remove("email").remove("authToken").remove("customerId").remove("firstName")
                .remove("lastName").remove("phone").apply();
        setCheckoutId(null);
    }

    public static String getSelectedPickupId() {
        return preferences().getString("selectedPickupId", null);
    }

    public static void setSelectedPickup(PickupLocation location) {
        preferences().edit().putString("selectedPickupId", location.getId()).apply();
    }

    public static void clearSelectedPickup() {
        preferences().edit().remove("selectedPickupId").apply();
    }

    /** A marker for the next checkout ("reCreateCheckout" makes a new one); null clears it. */
    public static void setCheckoutState(String state) {
        if (state == null) {
            preferences().edit().remove("checkoutState").apply();
        } else {
            preferences().edit().putString("checkoutState", state).apply();
        }
    }

    /** Makes the kept checkout state the current checkout. */
    public static void applyCheckoutState(ca.o_2.l1_2 state) {
        if (state != null) {
            BelritoApplication.instance.setCheckout(state);
        }
    }

    /** The basket's notice was tapped: the basket's lines are read anew and shown. */
    public static void handleBasketClick(com.belrito.base.activity.CommonBasketActivity basket) {
        basket.refreshBasket();
    }

    /** The id of the stored checkout (the basket on the shop), or null. */
    public static String getBasketId() {
        return preferences().getString("checkoutId", null);
    }

    public static void setCheckoutId(String checkoutId) {
        if (checkoutId == null) {
            preferences().edit().remove("checkoutId").apply();
        } else {
            preferences().edit().putString("checkoutId", checkoutId).apply();
        }
    }

    /** The order that waits for its success alert; null clears it. */
    public static void setPendingOrder(String orderId) {
        if (orderId == null) {
            preferences().edit().remove("pendingOrder").apply();
        } else {
            preferences().edit().putString("pendingOrder", orderId).apply();
        }
    }

    /** The stored checkout could not be loaded: forget it so the next checkout is made anew. */
    public static void handleCheckoutFailure() {
        setCheckoutId(null);
        setCheckoutState("reCreateCheckout");
    }

    public static void reportFailure(String operation) {
        Log.e("AppNavigationUtils", "failed: " + operation);
    }

    // ---- ids

    /**
     * The last segment of a global id ("gid://shopify/Product/123" or its base64 form) without
     * its query: the number for products, variants, collections, orders, the token for carts and
     * checkouts, the handle for page paths.
     */
    public static String extractNumericId(String id) {
        if (id == null) {
            return null;
        }
        String value = id;
        if (!value.startsWith("gid://")) {
            try {
                String decoded = new String(Base64.decode(value, Base64.DEFAULT), "UTF-8");
                if (decoded.startsWith("gid://")) {
                    value = decoded;
                }
            } catch (Exception notBase64) {
                // a plain id or path stays as it is
            }
        }
        int query = value.indexOf('?');
        if (query >= 0) {
            value = value.substring(0, query);
        }
        while (value.endsWith("/")) {
            value = value.substring(0, value.length() - 1);
        }
        return value.substring(value.lastIndexOf('/') + 1);
    }

    public static String extractNumericId(fa.e_2 id) {
        return id == null ? null : extractNumericId(id.a);
    }

    public static String formatId(fa.e_2 id) {
        return extractNumericId(id);
    }

    public static String getProductId(fa.e_2 id) {
        return extractNumericId(id);
    }

    public static String getProductIdFromId(fa.e_2 id) {
        return extractNumericId(id);
    }

    public static String normalizeId(String id) {
        return extractNumericId(id);
    }

    public static String toProductId(String id) {
        return extractNumericId(id);
    }

    public static String toProductIdFromString(String id) {
        return extractNumericId(id);
    }

    public static String toVariantId(String id) {
        return extractNumericId(id);
    }

    public static String toCollectionId(String id) {
        return extractNumericId(id);
    }

    public static String toTransactionId(String id) {
        return extractNumericId(id);
    }

    public static String toPageId(String id) {
        return extractNumericId(id);
    }

    private static String toGlobalId(String type, String id) {
        return id == null ? null : "gid://shopify/" + type + "/" + extractNumericId(id);
    }

    public static String encodeProductId(String productId) {
        return toGlobalId("Product", productId);
    }

    public static String toProductGlobalId(fa.e_2 id) {
        return id == null ? null : toGlobalId("Product", id.a);
    }

    public static String toVariantGlobalId(String id) {
        return toGlobalId("ProductVariant", id);
    }

    public static String toOrderGlobalId(String id) {
        return toGlobalId("Order", id);
    }

    /** A collection key (number or global id) as the global id the categories are stored under. */
    public static String resolveId(String id) {
        return toGlobalId("Collection", id);
    }

    /** The category of a widget payload: the id itself, or "categoryId" of a JSON payload. */
    public static String parseCategoryId(String payload) {
        String id = payload.trim();
        if (id.startsWith("{")) {
            try {
                JSONObject json = new JSONObject(id);
                id = json.optString("categoryId", json.optString("id"));
            } catch (org.json.JSONException e) {
                return null;
            }
        }
        return toGlobalId("Collection", id);
    }

    /** A showcase target: a link gives its last path segment (the handle), anything else itself. */
    public static String parseTarget(String target) {
        if (target == null) {
            return null;
        }
        String value = target.trim();
        if (value.startsWith("http://") || value.startsWith("https://")) {
            Uri uri = Uri.parse(value);
            return uri.getLastPathSegment() != null ? uri.getLastPathSegment() : value;
        }
        return value;
    }

    // ---- prices

    /** A decimal amount as the storefront sends it ("12.50"); null or empty is 0. */
    public static double parseAmount(String amount) {
        return TextUtils.isEmpty(amount) ? 0 : Double.parseDouble(amount.trim());
    }

    public static double toDouble(String amount) {
        return parseAmount(amount);
    }

    public static float parsePrice(String amount) {
        return (float) parseAmount(amount);
    }

    /**
     * The highest price of the price range filters' values (their input JSON
     * {"price":{"min":..,"max":..}}); null when there is none.
     */
    public static Float findMaxValue(List<app.filters.FilterGroup> filters) {
        Float max = null;
        for (app.filters.FilterGroup group : filters) {
            if (!"PRICE_RANGE".equals(group.type)) {
                continue;
            }
            for (app.filter.FilterItem item : group.values) {
                try {
                    JSONObject price = new JSONObject(item.value).optJSONObject("price");
                    if (price != null && price.has("max") && (max == null || price.getDouble("max") > max)) {
                        max = (float) price.getDouble("max");
                    }
                } catch (Exception notPriceRange) {
                    // a value that is no price range input has no maximum
                }
            }
        }
        return max;
    }

    public static String formatPrice(double amount, String currencyCode) {
        NumberFormat format = NumberFormat.getCurrencyInstance(getLocale());
        format.setCurrency(Currency.getInstance(currencyCode));
        return format.format(amount);
    }

    /**
     * A product price for a list: the price, then the compare-at price struck through when asked
     * for and higher. A null currency is the one the storefront answers in (the chosen country's),
     * else the one of the app's locale; no price gives empty text.
     */
    public static CharSequence formatPrice(Double price, Double compareAtPrice, String currencyCode, String unitPrice,
                                           boolean showCompareAt, boolean compareOnNewLine) {
        if (currencyCode == null) {
            app.model.ShopCurrency selected = BelritoApplication.instance.getSelectedCurrency();
            currencyCode = selected != null ? selected.code : Currency.getInstance(getLocale().getCountry().isEmpty() ? java.util.Locale.US : getLocale()).getCurrencyCode();
        }
        android.text.SpannableStringBuilder text = new android.text.SpannableStringBuilder();
        if (price != null) {
            text.append(formatPrice(price, currencyCode));
        }
        if (showCompareAt && compareAtPrice != null && (price == null || compareAtPrice > price)) {
            text.append(compareOnNewLine ? "\n" : " ");
            int start = text.length();
            text.append(formatPrice(compareAtPrice, currencyCode));
            text.setSpan(new android.text.style.StrikethroughSpan(), start, text.length(), 0);
        }
        if (unitPrice != null) {
            text.append(" (").append(unitPrice).append(')');
        }
        return text;
    }

    public static String formatPrice(String amount, String currencyCode) {
        return formatPrice(parseAmount(amount), currencyCode);
    }

    /** What the gift cards on the application's checkout pay of it. */
    public static double giftCardAmount() {
        double used = 0;
        List<?> cards = BelritoApplication.instance.checkout == null ? null
                : (List<?>) BelritoApplication.instance.checkout.e("appliedGiftCards");
        if (cards != null) {
            for (Object card : cards) {
                used += parseAmount((String) ((fa.a_2) ((fa.a_2) card).e("amountUsed")).e("amount"));
            }
        }
        return used;
    }

    // ---- screens

    private static String capitalized(String name) {
        return name.substring(0, 1).toUpperCase(Locale.ROOT) + name.substring(1);
    }

    private static Class<?> classOrNull(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            return null;
        }
    }

    /** The countdown set for the category, or null. */
    public static CountdownTimer getCountdownInfo(List<CountdownTimer> timers, String categoryId) {
        if (timers != null && categoryId != null) {
            for (CountdownTimer timer : timers) {
                if (categoryId.equals(timer.target)) {
                    return timer;
                }
            }
        }
        return null;
    }

    public static boolean hasCountdown(String categoryId) {
        return getCountdownInfo(BelritoApplication.instance.countdownTimers, categoryId) != null;
    }

    /**
     * The activity for a screen name. themed screens come from the theme first
     * (Theme5<Name>Activity); the rest are Common<Name>Activity or listed in SCREENS.
     */
    public static Class<?> getActivityClass(String screenName, boolean themed) {
        if (themed) {
            Class<?> themeClass = classOrNull("com.belrito.theme" + THEME_ID + ".activity.Theme" + THEME_ID
                    + capitalized(screenName) + "Activity");
            if (themeClass != null) {
                return themeClass;
            }
        }
        if (SCREENS.containsKey(screenName)) {
            return classOrNull(SCREENS.get(screenName));
        }
        return classOrNull("com.belrito.base.activity.Common" + capitalized(screenName) + "Activity");
    }

    /** The home screen: "mainTabbar" when the shop has tab bar items, else "main". */
    public static String getMainPageKey() {
        return Realm.getDefaultInstance().where(TabbarItem.class).findAll().isEmpty() ? "main" : "mainTabbar";
    }

    /** A fragment by screen name (Theme5<Name>Fragment or Common<Name>Fragment), with its arguments. */
    public static Fragment createFragment(String screenName, boolean themed, FragmentActivity activity, Bundle arguments) {
        String className = themed
                ? "com.belrito.theme" + THEME_ID + ".fragment.Theme" + THEME_ID + capitalized(screenName) + "Fragment"
                : "com.belrito.base.fragment.Common" + capitalized(screenName) + "Fragment";
        Fragment fragment = activity.getSupportFragmentManager().getFragmentFactory()
                .instantiate(activity.getClassLoader(), className);
        if (arguments != null) {
            fragment.setArguments(arguments);
        }
        return fragment;
    }

    /** The collection grid of the shop's settings (collectionListType TYPE1..TYPE4; TYPE1 when unset). */
    public static Fragment createCollectionGrid(FragmentActivity activity, Bundle arguments) {
        AppSettings settings = OrderReviewPrefs.getAppSettings(Realm.getDefaultInstance());
        String type = settings == null || settings.collectionListType == null ? "TYPE1" : settings.collectionListType;
        Fragment fragment = activity.getSupportFragmentManager().getFragmentFactory().instantiate(activity.getClassLoader(),
                "com.belrito.base.fragment.AllCollection" + capitalized(type.toLowerCase(Locale.ROOT)) + "Fragment");
        fragment.setArguments(arguments);
        return fragment;
    }

    private static void start(Context context, Intent intent) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void openHomeScreen(Activity activity) {
        Intent intent = new Intent(activity, getActivityClass(getMainPageKey(), true));
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        activity.finish();
    }

    /** The tab bar's menu button opens the menu (the category list). */
    public static void handleMenuClick(Context context) {
        Intent intent = new Intent(context, getActivityClass("menu", false));
        intent.putExtra("from", "MENU");
        start(context, intent);
    }

    public static void openConversationList(Activity activity) {
        activity.startActivity(new Intent(activity, getActivityClass("chatList", false)));
    }

    /**
     * The product list screen; the extras are the ones Theme5CategoryFragment reads. A SEARCH list
     * opens the search screen, which runs the search for the list.
     */
    public static void openProductList(Context context, String style, String categoryId, String title, String menuId,
                                       String searchTerm, String listType) {
        Intent intent = new Intent(context, getActivityClass("SEARCH".equals(listType) ? "search" : "list", false));
        intent.putExtra("style", style);
        intent.putExtra("categoryId", categoryId);
        intent.putExtra("menuName", title);
        intent.putExtra("menuId", menuId);
        intent.putExtra("searchTerm", searchTerm);
        intent.putExtra("from", listType);
        start(context, intent);
    }

    /** The address a PAGE (page handle), URL (the address itself) or FOOTER (the site) menu entry shows. */
    public static String menuUrl(String type, String target) {
        String site = OrderReviewPrefs.getShopSettings(Realm.getDefaultInstance()).getWebUrl();
        return "URL".equals(type) ? target : "PAGE".equals(type) ? site + "/pages/" + target : site;
    }

    /**
     * A screen that is a fragment (Common<screen>Fragment: a page from a link, the orders, the
     * notifications) in the list screen under title; url is the page's.
     */
    public static void openScreen(Context context, String screen, String title, String url) {
        Intent intent = new Intent(context, getActivityClass("list", false));
        intent.putExtra("screen", screen);
        intent.putExtra("menuName", title);
        intent.putExtra("url", url);
        start(context, intent);
    }

    /** Opens a link outside the app. */
    public static void openUrl(Context context, String url) {
        start(context, new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    public static boolean matchesPath(Uri uri, String segment) {
        return uri != null && uri.getPathSegments().contains(segment);
    }

    public static boolean uriContainsSegment(Uri uri, String segment) {
        return matchesPath(uri, segment);
    }

    /**
     * A blog link (/blogs/<blog>[/<article>]) opens the article screen; newTask starts it on its own.
     * From one of the app's screens the article is fetched first, under a loading dialog, and the
     * screen opens with the stored article.
     */
    public static void openBlog(Uri uri, Context context, boolean newTask) {
        List<String> segments = uri.getPathSegments();
        int blogs = segments.indexOf("blogs");
        if (context instanceof BelritoBaseActivity && blogs >= 0 && blogs + 2 < segments.size()) {
            AlertDialog dialog = createLoadingDialog(context);
            dialog.show();
            ca.o_2.fa_2 query = ca.o_2.c(queryFields(), new ArticleQueryBuilder(segments.get(blogs + 1), segments.get(blogs + 2)));
            ((da.f_2) BelritoApplication.instance.client().c(query))
                    .e(new ArticleFetchHandler(new DialogPostHandler(context, dialog)));
            return;
        }
        Intent intent = new Intent(context, getActivityClass("blog", false));
        intent.putExtra("url", uri.toString());
        if (blogs >= 0 && blogs + 1 < segments.size()) {
            intent.putExtra("blogHandle", segments.get(blogs + 1));
        }
        if (blogs >= 0 && blogs + 2 < segments.size()) {
            intent.putExtra("articleHandle", segments.get(blogs + 2));
        }
        if (newTask) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        start(context, intent);
    }

    /**
     * Routes a shop link inside the app: the shop's products and collections open their screens
     * (fetched by handle when not stored yet), blogs the article screen, a page the page screen, other shop
     * pages the in-app web screen, and links
     * elsewhere the browser.
     */
    public static void handleLink(Context context, String link) {
        Uri uri = Uri.parse(link);
        Realm realm = Realm.getDefaultInstance();
        String handle = uri.getLastPathSegment();
        if (matchesPath(uri, "products") && !TextUtils.isEmpty(handle)) {
            ProductInfo product = OrderReviewPrefs.getProductByHandle(realm, handle);
            if (product != null) {
                openProduct(context, product);
                return;
            }
            // not stored yet (a push's link at the start): the shop is asked for it
            app.checkout.AppInitializer.fetchProductByHandle(handle, success -> {
                ProductInfo found = OrderReviewPrefs.getProductByHandle(Realm.getDefaultInstance(), handle);
                if (success && found != null) {
                    openProduct(context, found);
                } else {
                    openPage(context, uri, link);
                }
            });
            return;
        } else if (matchesPath(uri, "collections") && !TextUtils.isEmpty(handle)) {
            model.CollectionInfo collection = OrderReviewPrefs.getCollectionByHandle(realm, handle);
            if (collection != null) {
                openProductList(context, "TYPE1", collection.getCategoryID(), collection.getTitle(), null, null, "CATEGORY");
                return;
            }
            // not stored yet (a push's link at the start): the shop is asked for it
            app.checkout.CollectionSyncTask.fetchCollection(handle, found -> {
                if (found == null) {
                    openPage(context, uri, link);
                } else {
                    openProductList(context, "TYPE1", String.valueOf(found.e("id")), (String) found.e("title"), null, null, "CATEGORY");
                }
            });
            return;
        } else if (matchesPath(uri, "blogs")) {
            openBlog(uri, context, false);
            return;
        } else if (matchesPath(uri, "pages") && !TextUtils.isEmpty(handle)) {
            openScreen(context, "page", handle, link);
            return;
        }
        openPage(context, uri, link);
    }

    private static void openProduct(Context context, ProductInfo product) {
        Intent intent = new Intent(context, getActivityClass("productDetail", true));
        intent.putExtra("productId", product.getId());
        start(context, intent);
    }

    /** A link of the shop's domain opens in the in-app web screen, others in the browser. */
    private static void openPage(Context context, Uri uri, String link) {
        String domain = OrderReviewPrefs.getShopSettings(Realm.getDefaultInstance()).getDomain();
        if (uri.getHost() != null && uri.getHost().equals(domain)) {
            Intent intent = new Intent(context, getActivityClass("url", false));
            intent.putExtra("url", link);
            start(context, intent);
        } else {
            openUrl(context, link);
        }
    }

    // ---- cart

    /**
     * Quick add (the quick add sheet, the choose-variant screen): the quantity of the chosen
     * variant goes to the basket, tagged with where it came from, and the instant cart is offered.
     * Without a chosen variant the buyer is asked to choose one; a sold-out one offers notify-me. The
     * views that the product page's add hands over (button, scroll, variant row) are not used here.
     */
    public static void addToCart(BelritoBaseActivity activity, ProductInfo product, ProductVariant variant, View button,
                                 int quantity, Map<String, String> selectedOptions, View scroll, View variantRow, String source) {
        if (variant == null) {
            new DialogHelper(activity).showWarningAlert(activity.getString(com.belrito.R.string.product_detail_choose_variant),
                    activity.getString(AppStringIds.button_title_ok), null, false);
            return;
        }
        if (!variant.isAvailable()) {
            offerNotifyMe(activity, product, variant);
            return;
        }
        BelritoApplication.instance.addToCart(variant.getId(), quantity);
        AnalyticsManager.getInstance().trackCartLineAdded(variant.getId(), product.getTitle(), toDouble(variant.getPrice()), quantity);
        AnalyticsManager.getInstance().logEvent("add_to_cart", source);
        activity.refreshUi();
        new DialogHelper(activity).showInstantCartDialog();
    }

    /**
     * The vendor shown over a basket line when the shop shows vendors, or null (the basket then
     * shows the app's vendor name).
     */
    public static String getStoreName(CartLine line, boolean useVendor, boolean hasImage) {
        if (!useVendor || !OrderReviewPrefs.getSettings(Realm.getDefaultInstance()).isVendorEnabled()) {
            return null;
        }
        return TextUtils.isEmpty(line.getVendor()) ? null : line.getVendor();
    }

    /**
     * The product page's add to cart: without a chosen variant the page scrolls to the variants and
     * blinks them; a sold-out variant offers notify-me;
     * otherwise the amount goes into the basket, the animation plays and the basket hears of it.
     */
    public static void addToCart(Activity activity, TextView addToCartText, ProductInfo product, TextView amountText,
                                 com.belrito.base.CommonVariant commonVariant, com.airbnb.lottie.LottieAnimationView animation,
                                 androidx.core.widget.NestedScrollView scroll, View variantBackground, String source) {
        ProductVariant variant = commonVariant.selectedVariant;
        if (variant == null) {
            scroll.smoothScrollTo(0, variantBackground.getTop() - dpToPx(activity, 100));
            highlightView(variantBackground);
            return;
        }
        if (!variant.isAvailable()) {
            offerNotifyMe(activity, product, variant);
            return;
        }
        int quantity = Integer.parseInt(amountText.getText().toString());
        BelritoApplication.instance.addToCart(variant.getId(), quantity);
        AnalyticsEvents.getInstance().trackAddToCart(product, OrderReviewPrefs.findCartLine(Realm.getDefaultInstance(), variant.getId()), quantity, source);
        if (animation != null) {
            animation.setVisibility(View.VISIBLE);
            animation.playAnimation();
        }
        org.greenrobot.eventbus.EventBus.getDefault().post(new app.cart.CartUpdatedEvent());
    }

    /** A sold-out variant of the product is not added: the buyer may leave an e-mail for notify-me. */
    private static void offerNotifyMe(Activity activity, ProductInfo product, ProductVariant variant) {
        CartLine line = new CartLine();
        line.setId(variant.getId());
        line.setProductId(product.getId());
        line.setVariantTitle(variant.getTitle());
        new DialogHelper(activity).showNotifyMeDialog(line, product);
    }

    /**
     * Notify me: the stored e-mail goes to the backend with the sold-out variant (line) of the
     * product; with showResult the buyer is told once the backend took it.
     */
    public static void submitCartLine(Activity activity, CartLine line, ProductInfo product, boolean showResult) {
        Map<String, String> body = new HashMap<>();
        body.put("email", BelritoApplication.instance.preferences.getString("email", ""));
        body.put("productId", product.getId());
        body.put("variantId", line.getId());
        app.checkout.ResultCallback callback = (success, args) -> {
            if (success && showResult) {
                activity.runOnUiThread(() -> new DialogHelper(activity).showInfoAlert(null, product.getTitle(),
                        activity.getString(com.belrito.R.string.product_detail_notify_me_done), null, null, false));
            }
        };
        try {
            new io.swagger.client.api.IntegrationEndpointsApi(BelritoApplication.instance.apiClient)
                    .notifyMeAsync(body, new app.checkout.ResultApiCallback<>(callback));
        } catch (io.swagger.client.ApiException e) {
            callback.onResult(false, e);
        }
    }

    /**
     * Shares a product: under a loading dialog the product is fetched fresh, then
     * ShowResultDialogCallback shares it with its link (results[0]), tracked under key.
     */
    public static void showShareDialog(Context context, ProductInfo item, int position, String[] results, String key) {
        AlertDialog dialog = createLoadingDialog(context);
        dialog.show();
        app.checkout.AppInitializer.fetchProduct(item.getId(),
                new ShowResultDialogCallback(context, dialog, item, position, results, key));
    }

    /** Writes the loaded image to the cache (images/shared.png) for sharing, then runs onSaved. */
    public static void handleBitmap(Context context, Bitmap bitmap, Runnable onSaved) throws java.io.IOException {
        File folder = new File(context.getCacheDir(), "images");
        folder.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(folder, "shared.png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        if (onSaved != null) {
            onSaved.run();
        }
    }

    // ---- variants

    /** Variant selectors are hidden for products whose only option is the default "Title". */
    public static boolean shouldHideVariants(ProductInfo product) {
        for (ProductVariant variant : product.getVariants()) {
            for (OrderOption option : variant.getSelectedOptions()) {
                if (!"Title".equals(option.getName())) {
                    return false;
                }
            }
        }
        return true;
    }
}
