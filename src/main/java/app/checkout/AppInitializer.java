package app.checkout;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.belrito.BelritoApplication;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.async.SingletonCallbacks;
import app.model.AnalyticsConfig;
import app.model.AppSettings;
import app.model.CategoryItem;
import app.model.MenuItem;
import app.model.StoredCategory;
import app.model.TabbarItem;
import app.model.ThemeRealm;
import app.ui.AppNavigationUtils;
import app.ui.FeatureSwitch;
import app.ui.OrderReviewPrefs;
import app.ui.TranslationHelper;
import app.ui.UploadCallback;
import io.realm.Realm;
import io.swagger.client.ApiCallback;
import io.swagger.client.ApiClient;
import io.swagger.client.ApiException;
import io.swagger.client.api.ApplicationConfigEndpointsApi;
import io.swagger.client.api.IntegrationEndpointsApi;
import io.swagger.client.api.ShowcaseEndpointsApi;
import io.swagger.client.api.ThemeEndpointsApi;
import io.swagger.client.model.CategoryDto;
import io.swagger.client.model.InitialDataConfigDto;
import io.swagger.client.model.IntegrationDto;
import io.swagger.client.model.MenuItemDto;
import io.swagger.client.model.ShowcaseDTO;
import io.swagger.client.model.ThemeConfigDTO;

/**
 * The startup sync: loads the app's config from the backend (initial data, theme, integrations,
 * categories, showcases, review sort options) and stores it. Each load still running is a marker in pendingTasks; when
 * none is left the screen's callback is told to go on (onFinish), and a failure reaches its
 * onError with a ShowcaseCallback that starts the sync again.
 */
public class AppInitializer {

    /** Loads the product from the storefront and stores it; the callback is told whether it was found. */
    /** Loads one product from the storefront and stores it. */
    public static void fetchProduct(fa.e_2 productId, app.ui.BooleanCallback callback) {
        ca.o_2.fa_2 query = productsQuery(java.util.Collections.singletonList(productId.a));
        ((da.f_2) BelritoApplication.instance.client().c(query)).e(new ProductsByIdsDispatcher(query, callback));
    }

    /** A product by its numeric or global id. */
    public static void fetchProduct(String productId, app.ui.BooleanCallback callback) {
        fetchProduct(new fa.e_2(AppNavigationUtils.encodeProductId(productId)), callback);
    }

    /** A product by its handle (the last part of its link), stored by ShopifyProductByHandleTask. */
    public static void fetchProductByHandle(String handle, app.ui.BooleanCallback callback) {
        ca.o_2.fa_2 query = ca.o_2.c(AppNavigationUtils.queryFields(), root -> {
            root.a.append("product(handle:");
            fa.g_2.a(root.a, handle);
            root.a.append("){");
            new ProductFieldsQuery().appendFields(new ca.o_2.p9_2(root.a));
            root.a.append('}');
        });
        ((da.f_2) BelritoApplication.instance.client().c(query)).e(result -> {
            new Handler(Looper.getMainLooper()).post(new ShopifyProductByHandleTask((ca.b_2) result, query, callback));
            return kotlin.Unit.INSTANCE;
        });
    }

    /** The screen that runs the sync. */
    public static Activity context;

    public final SharedPreferences prefs = BelritoApplication.instance.sharedPreferences;
    public final ArrayList<String> pendingTasks = new ArrayList<>();
    public final ArrayList<String> showcaseTypes = new ArrayList<>();
    public UploadCallback callback;
    public InitialDataConfigDto initialData;
    private List<MenuItem> categoryEntries;
    /** The ids of the collections that the menu and showcases name, loaded at the start. */
    public final ArrayList<String> productIds = new ArrayList<>();
    private boolean currencyRequested;
    private boolean finished;
    /** A search that the start was asked to open. */
    public String pendingSearch;
    private ApiClient apiClient;
    private final Gson gson = new Gson();

    public AppInitializer(Activity activity, UploadCallback callback) {
        context = activity;
        this.callback = callback;
    }

    public Gson gson() {
        return gson;
    }

    /**
     * Starts the sync, or starts it again after an error: the integrations come first, as the
     * initial data's translation (InitialDataApplier) asks which service is on; then the initial
     * data. Each start reads the backend setting anew.
     */
    public void start() {
        apiClient = new ApiClient();
        pendingTasks.clear();
        showcaseTypes.clear();
        currencyRequested = false;
        finished = false;
        try {
            new IntegrationEndpointsApi(apiClient).getIntegrationsAsync(new Step<List<IntegrationDto>>(null) {
                @Override
                void apply(List<IntegrationDto> integrations) {
                    Map<String, Map<String, String>> config = new HashMap<>();
                    for (IntegrationDto integration : integrations) {
                        Map<String, String> values = integration.getSettings() == null ? new HashMap<>() : new HashMap<>(integration.getSettings());
                        values.put("enabled", String.valueOf(Boolean.TRUE.equals(integration.getEnabled())));
                        config.put(integration.getType(), values);
                    }
                    AnalyticsConfig.setIntegrations(config);
                    loadInitialData();
                }
            });
        } catch (ApiException e) {
            handleStartupError(this, e, 0);
        }
    }

    /** The initial data, applied by InitialDataApplier. */
    private void loadInitialData() {
        try {
            InitialDataCallback initialDataCallback = new InitialDataCallback(this);
            new ApplicationConfigEndpointsApi(apiClient).getInitialDataAsync(new Step<InitialDataConfigDto>(null) {
                @Override
                void apply(InitialDataConfigDto config) {
                    initialDataCallback.onResult(true, config);
                }

                @Override
                public void onFailure(ApiException e, int statusCode, Map<String, List<String>> responseHeaders) {
                    new Handler(Looper.getMainLooper()).post(new InitialDataErrorReport(e, "startup", initialDataCallback));
                }
            });
        } catch (ApiException e) {
            handleStartupError(this, e, 0);
        }
    }

    /**
     * After the initial data: loads the theme, then applies both, unless a deferred deep link
     * opens first (DeepLinkRunnable).
     */
    public static void continueStartup(AppInitializer outer) {
        try {
            new ThemeEndpointsApi(outer.apiClient).getThemeConfigAsync(outer.new Step<ThemeConfigDTO>(null) {
                @Override
                void apply(ThemeConfigDTO theme) {
                    loader.InitialDataLoader.fetchDeferredAppLinkData(context,
                            new InitialDataLoadListener(outer, outer.initialData, theme, null));
                }
            });
        } catch (ApiException e) {
            handleStartupError(outer, e, 0);
        }
    }

    public static void handleStartupError(AppInitializer outer, Exception e, int code) {
        if (outer.callback != null) {
            outer.callback.onError(outer, e, code, new app.showcase.ShowcaseCallback(outer));
        }
    }

    /**
     * Stores the settings (the store's from the initial data over the theme's switches and
     * values), the menu and the tab bar, then loads categories and, when an
     * entry shows them, the showcases.
     */
    public void applyConfig(InitialDataConfigDto initialData, ThemeConfigDTO theme, ThemeRealm themeRealm) {
        JsonObject values = theme.getSettings() == null ? new JsonObject() : gson.toJsonTree(theme.getSettings()).getAsJsonObject();
        if (initialData.getStoreConfig() != null) {
            gson.toJsonTree(initialData.getStoreConfig()).getAsJsonObject().entrySet().forEach(e -> values.add(e.getKey(), e.getValue()));
        }
        AppSettings settings = gson.fromJson(values, AppSettings.class);
        settings.id = 1;
        if (theme.getVariantSelectorType() != null) {
            settings.variantSelectorType = theme.getVariantSelectorType().getValue();
        }
        if (theme.getColors() != null) {
            settings.primaryButtonColor = theme.getColors().get("button");
            settings.primaryButtonTextColor = theme.getColors().get("buttonText");
        }
        if (theme.getFonts() != null) {
            settings.fontName = theme.getFonts().get("regular");
        }
        OrderReviewPrefs.save(settings);
        if (initialData.getPushMessages() != null) {
            OrderReviewPrefs.saveItems(initialData.getPushMessages());
            BelritoApplication.instance.scheduleWelcomePush();
        }
        ArrayList<MenuItem> items = new ArrayList<>();
        addMenuItems(items, theme.getMenu());
        productIds.clear();
        for (MenuItem item : items) {
            if ("CATEGORY".equals(item.getType()) && item.getCategoryId() != null) {
                productIds.add(item.getCategoryId());
            }
        }
        ArrayList<TabbarItem> tabs = new ArrayList<>();
        if (theme.getTabBar() != null) {
            for (MenuItemDto entry : theme.getTabBar()) {
                TabbarItem tab = new TabbarItem();
                tab.setId(entry.getId());
                tab.setType(entry.getType());
                tab.setCategoryId(entry.getTarget());
                tab.setSequence(tabs.size());
                tab.setTitle(entry.getTitle());
                tab.setTextColor(theme.getColors() == null ? null : theme.getColors().get("text"));
                tabs.add(tab);
            }
        }
        Realm.getDefaultInstance().executeTransaction(r -> {
            r.delete(MenuItem.class);
            r.delete(TabbarItem.class);
        });
        OrderReviewPrefs.saveItems(items);
        OrderReviewPrefs.saveItems(tabs);
        pendingTasks.add("needCategories");
        if (FeatureSwitch.isEnabled()) {
            translateCategoryEntries(items);
        }
        try {
            new ApplicationConfigEndpointsApi(apiClient).getCategoriesAsync(new Step<List<CategoryDto>>("needCategories") {
                @Override
                void apply(List<CategoryDto> categories) {
                    BelritoApplication.instance.categories = new ArrayList<>(categories);
                    ArrayList<StoredCategory> stored = new ArrayList<>();
                    for (CategoryDto category : categories) {
                        StoredCategory item = new StoredCategory();
                        item.setId(category.getId());
                        item.setName(category.getTitle());
                        item.setValue(category.getId());
                        item.setOrder(stored.size());
                        stored.add(item);
                    }
                    OrderReviewPrefs.saveItems(stored);
                    // the search screen's categories are read again
                    SingletonCallbacks.mainThreadRunner.onDone(true);
                }
            });
        } catch (ApiException e) {
            handleStartupError(this, e, 0);
        }
    }

    /** The menu's category entries are stored again under their titles translated (TranslationHelper.translateCategories). */
    private void translateCategoryEntries(List<MenuItem> items) {
        categoryEntries = new ArrayList<>();
        List<CategoryItem> categories = new ArrayList<>();
        for (MenuItem item : items) {
            if ("CATEGORY".equals(item.getType()) && item.getCategoryId() != null) {
                CategoryItem category = new CategoryItem();
                category.setCategoryId(item.getCategoryId());
                category.setTitle(item.getTitle());
                categoryEntries.add(item);
                categories.add(category);
            }
        }
        pendingTasks.add("categoryTitles");
        TranslationHelper.translateCategories(categories, new MainThreadResultCallback(this, categories, initialData));
    }

    /** On the main thread after the translation: each category entry takes its category's title, then the start goes on. */
    void storeCategoryTitles(List<CategoryItem> categories) {
        for (int i = 0; i < categoryEntries.size(); i++) {
            categoryEntries.get(i).setTitle(categories.get(i).getTitle());
        }
        OrderReviewPrefs.saveItems(categoryEntries);
        if (pendingTasks.remove("categoryTitles")) {
            finishIfReady();
        }
    }

    private static void addMenuItems(List<MenuItem> items, List<MenuItemDto> entries) {
        if (entries == null) {
            return;
        }
        for (MenuItemDto entry : entries) {
            MenuItem item = new MenuItem();
            item.setId(entry.getId());
            item.setTitle(entry.getTitle());
            item.setType(entry.getType());
            item.setCategoryId(entry.getTarget());
            item.setSequence(items.size());
            items.add(item);
        }
    }

    /** Loads the showcases; the answer is kept as JSON under "multiShowcaseJson". */
    public void loadShowcase() {
        if (!pendingTasks.contains("showcase")) {
            pendingTasks.add("showcase");
        }
        try {
            new ShowcaseEndpointsApi(apiClient).getShowcasesAsync(new ShowcaseCallback(this));
        } catch (ApiException e) {
            handleStartupError(this, e, 0);
        }
    }

    /**
     * Loads the review sort options; without an answer the ones kept from an earlier start are
     * used (ReviewSortLoader).
     */
    public void loadReviews() {
        if (!pendingTasks.contains("reviewSort")) {
            pendingTasks.add("reviewSort");
        }
        try {
            new IntegrationEndpointsApi(apiClient).getProductReviewSortOptionsAsync(new Step<List<String>>("reviewSort") {
                @Override
                void apply(List<String> options) {
                    BelritoApplication.instance.reviewSortOptions = new ArrayList<>(options);
                    prefs.edit().putString("reviewSortJson", gson.toJson(options)).apply();
                }

                @Override
                public void onFailure(ApiException e, int statusCode, Map<String, List<String>> responseHeaders) {
                    new Handler(Looper.getMainLooper()).post(new ReviewSortLoader(AppInitializer.this, e, statusCode));
                }
            });
        } catch (ApiException e) {
            handleStartupError(this, e, 0);
        }
    }

    /**
     * Once no load is pending: the first time the storefront's localization is loaded
     * (CurrencyLoader then starts the showcases, reviews, collections and products), after that
     * the screen goes on, once.
     */
    public void finishIfReady() {
        if (!pendingTasks.isEmpty() || callback == null || finished) {
            return;
        }
        if (!currencyRequested) {
            currencyRequested = true;
            loadCurrency();
        } else {
            finished = true;
            callback.onFinish();
        }
    }

    /** The storefront's countries and the one it answers in; CurrencyLoader takes the answer. */
    public void loadCurrency() {
        ca.o_2.fa_2 query = ca.o_2.c(AppNavigationUtils.queryFields(), app.task.MultiActionHandler.INSTANCE_9);
        ((da.f_2) BelritoApplication.instance.client().c(query)).e(new MainThreadPoster(this, query, 1));
    }

    /** The initial data's outcome, applied on the main thread by InitialDataApplier. */
    public static final class InitialDataCallback implements ResultCallback {
        public final AppInitializer outer;

        public InitialDataCallback(AppInitializer outer) {
            this.outer = outer;
        }

        @Override
        public void onResult(boolean success, Object... args) {
            outer.initialData = success ? (InitialDataConfigDto) args[0] : null;
            new Handler(Looper.getMainLooper()).post(new InitialDataApplier(this, success, outer.initialData));
        }
    }

    /** The showcases' answer: stored as Showcase rows (TaskRunnable 3), whose save ends the load. */
    public static final class ShowcaseCallback extends Step<List<ShowcaseDTO>> {
        public ShowcaseCallback(AppInitializer outer) {
            outer.super("showcase");
        }

        @Override
        void apply(List<ShowcaseDTO> showcases) {
            new app.async.TaskRunnable(this, showcases, 3).run();
        }
    }

    /**
     * One backend load: the answer is applied on the main thread, then its marker (if any) leaves
     * pendingTasks; a failure goes to handleStartupError with the status code.
     */
    public abstract class Step<T> implements ApiCallback<T> {
        public final AppInitializer outer = AppInitializer.this;
        private final String marker;

        Step(String marker) {
            this.marker = marker;
        }

        abstract void apply(T result);

        @Override
        public void onSuccess(T result, int statusCode, Map<String, List<String>> responseHeaders) {
            new Handler(Looper.getMainLooper()).post(() -> {
                apply(result);
                if (marker != null && pendingTasks.remove(marker)) {
                    finishIfReady();
                }
            });
        }

        @Override
        public void onFailure(ApiException e, int statusCode, Map<String, List<String>> responseHeaders) {
            new Handler(Looper.getMainLooper()).post(() -> handleStartupError(outer, e, statusCode));
        }

        @Override
        public void b(long bytesWritten, long contentLength, boolean done) {
        }

        @Override
        public void d(long bytesRead, long contentLength, boolean done) {
        }
    }

    /**
     * Loads the products of the given ids (without ids: of every stored product) from the
     * storefront in batches of at most 50 and stores them; the callback hears once all have answered.
     */
    public static void loadProducts(app.ui.BooleanCallback callback, List<?> productIds) {
        List<String> ids = new ArrayList<>();
        if (productIds == null) {
            for (app.model.ProductInfo product : Realm.getDefaultInstance().where(app.model.ProductInfo.class).findAll()) {
                ids.add(product.getId());
            }
        } else {
            // the ids as text or as storefront IDs (a reorder's)
            for (Object id : productIds) {
                ids.add(id instanceof fa.e_2 ? ((fa.e_2) id).a : (String) id);
            }
        }
        if (ids.isEmpty()) {
            callback.onComplete(true);
            return;
        }
        int batches = (ids.size() + 49) / 50;
        java.util.concurrent.atomic.AtomicInteger counter = new java.util.concurrent.atomic.AtomicInteger();
        for (int batch = 0; batch < batches; batch++) {
            ca.o_2.fa_2 query = productsQuery(ids.subList(batch * 50, Math.min(ids.size(), (batch + 1) * 50)));
            ((da.f_2) BelritoApplication.instance.client().c(query)).e(new ProductFetchHandler(query, counter, batches, callback));
        }
    }

    /** nodes(ids:) with the product fields (EventListTask). */
    private static ca.o_2.fa_2 productsQuery(List<String> ids) {
        ArrayList<fa.e_2> productIds = new ArrayList<>();
        for (String id : ids) {
            productIds.add(new fa.e_2(id));
        }
        return ca.o_2.c(AppNavigationUtils.queryFields(), new app.work.EventListTask(productIds));
    }

    /**
     * One page of all the shop's products in the chosen sort, after the cursor; the products go
     * after those already collected (AllShopifyProductsCallback, then LoadMoreProductsTask, which
     * asks for the next page until a full page is collected).
     */
    public static void fetchMoreProducts(Activity activity, String cursor, app.model.CategoryRealm sort,
                                         app.ui.ProductListCallback callback, io.realm.RealmList collected) {
        ca.o_2.fa_2 query = ca.o_2.c(AppNavigationUtils.queryFields(), root -> {
            root.b("products");
            fa.b_2 arguments = new fa.b_2(root.a, true);
            arguments.a("first");
            root.a.append(AppNavigationUtils.pageSize());
            if (cursor != null) {
                arguments.a("after");
                fa.g_2.a(root.a, cursor);
            }
            if (sort != null && sort.reverse != null) {
                arguments.a("reverse");
                root.a.append(sort.reverse);
            }
            if (sort != null && sort.sortKey != null) {
                arguments.a("sortKey");
                root.a.append(sort.sortKey);
            }
            root.a.append("){");
            androidx.constraintlayout.core.state.ProductPageFields.productPageFields.define(new ca.o_2.ProductConnectionQuery(root.a));
            root.a.append('}');
        });
        ((da.f_2) BelritoApplication.instance.client().c(query)).e(new AllShopifyProductsCallback(query, activity, callback, collected, sort));
    }

    /**
     * One page of a collection's products in the chosen sort and filters, after the cursor
     * (ProductsByCategoryHandler, then LoadPageTask, which asks for the next page until a full
     * page is collected).
     */
    public static void fetchProductPage(Activity activity, String cursor, String categoryId, app.ui.ProductListCallback callback,
                                        app.model.CategoryRealm sort, io.realm.RealmList collected, ArrayList filters) {
        ca.o_2.fa_2 query = ca.o_2.c(AppNavigationUtils.queryFields(), new CollectionNodeWriter(categoryId, filters, cursor, sort));
        ((da.f_2) BelritoApplication.instance.client().c(query)).e(new ProductsByCategoryHandler(query, callback, activity, collected, categoryId, sort, filters));
    }

    // ---- storefront product search

    /** A response flagged with GraphQL errors is still used when it carries data. */
    public static boolean hasUsableData(ca.b_2 response) {
        return response instanceof ca.b_2.b_3 && ((ca.b_2.b_3) response).a.b != null;
    }

    public static boolean isIgnorableError(ca.b_2 response) {
        return hasUsableData(response);
    }

    public static boolean hasPartialData(ca.b_2 response) {
        return hasUsableData(response);
    }

    /**
     * One page of the storefront's product search for query (after cursor, in the sort's order,
     * narrowed by the filter screen's FilterItems in filters as ProductFilter inputs); the products
     * are stored, and pages follow until a page's worth is collected, then the callback gets them
     * with the search's filters.
     * collectionId only travels with the results: the storefront's search has no collection scope.
     */
    public static void fetchCollectionPage(Activity activity, String query, String collectionId, List filters,
                                           String cursor, app.model.CategoryRealm sort,
                                           app.ui.ProductListCallback callback, io.realm.RealmList products, Object unused) {
        ca.o_2.fa_2 search = ca.o_2.c(AppNavigationUtils.queryFields(), root -> {
            root.b("search");
            root.a.append("(query:");
            fa.g_2.a(root.a, query == null ? "" : query);
            root.a.append(",first:").append(AppNavigationUtils.pageSize()).append(",types:[PRODUCT]");
            if (cursor != null) {
                root.a.append(",after:");
                fa.g_2.a(root.a, cursor);
            }
            if (sort != null && sort.sortKey instanceof String) {
                root.a.append(",sortKey:").append(sort.sortKey);
                if (Boolean.TRUE.equals(sort.reverse)) {
                    root.a.append(",reverse:true");
                }
            }
            if (filters != null && !filters.isEmpty()) {
                root.a.append(",productFilters:[");
                for (int i = 0; i < filters.size(); i++) {
                    root.a.append(i > 0 ? "," : "");
                    ((app.filter.FilterItem) filters.get(i)).input().a(root.a);
                }
                root.a.append(']');
            }
            if (Boolean.TRUE.equals(OrderReviewPrefs.getSettings(Realm.getDefaultInstance()).getHideUnavailableProducts())) {
                root.a.append(",unavailableProducts:HIDE");
            }
            root.a.append("){edges{cursor,node{...on Product{");
            new ProductFieldsQuery().appendFields(new ca.o_2.p9_2(root.a));
            root.a.append("}}},pageInfo{hasNextPage},totalCount,productFilters{id,label,type,values{id,label,count,input}}}");
        });
        ((da.f_2) BelritoApplication.instance.client().c(search))
                .e(new ShopifySearchCallback(search, activity, callback, products, query, collectionId, filters, sort));
    }

    // ---- the showcases' products: after the showcases are stored, each product row that names a
    // collection gets that collection's first products (as many as the row shows), and the
    // products that a row names one by one are stored, one row after another (onItemsUpdated);
    // then the showcase load ends.

    private static AppInitializer syncOwner;
    private static String syncMarker;

    public static void syncShowcases(AppInitializer outer, String marker, List<app.model.Showcase> showcases) {
        syncOwner = outer;
        syncMarker = marker;
        List<app.model.ProductItem> items = new ArrayList<>();
        for (app.model.Showcase showcase : showcases) {
            if (showcase.items != null) {
                items.addAll(showcase.items);
            }
        }
        onItemsUpdated(0, items);
    }

    /** The sync's step at the item at position; a failed row is left as it was. */
    public static void onItemsUpdated(int position, List items) {
        if (position >= items.size()) {
            new app.work.ShippingCallback(syncOwner, syncMarker).onDone(true);
            return;
        }
        app.model.ProductItem item = (app.model.ProductItem) items.get(position);
        List<String> ids = new ArrayList<>();
        if (item.details != null && android.text.TextUtils.isEmpty(item.categoryId)) {
            for (app.model.ShowcaseDetail detail : item.details) {
                if ("PRODUCT".equals(detail.type) && !android.text.TextUtils.isEmpty(detail.target)) {
                    ids.add(detail.target);
                }
            }
        }
        if (!"PRODUCT".equals(item.type) || android.text.TextUtils.isEmpty(item.categoryId) && ids.isEmpty()) {
            new PositionListener(position + 1, items).onDone(true);
            return;
        }
        if (!ids.isEmpty()) {
            // the products the row names are loaded and stored
            ca.o_2.fa_2 query = productsQuery(ids);
            ((da.f_2) BelritoApplication.instance.client().c(query))
                    .e(new ShopifyTaskDispatcher(query, new app.async.PageIndexCallbacks(position + 1, items)));
            return;
        }
        model.ShowcaseSettings settings = new model.ShowcaseSettings();
        settings.key = item;
        settings.limit = item.itemCount != null ? item.itemCount : AppNavigationUtils.pageSize();
        java.util.concurrent.atomic.AtomicBoolean failed = new java.util.concurrent.atomic.AtomicBoolean();
        List<app.model.ProductInfo> products = new ArrayList<>();
        HashMap<app.model.ProductItem, io.realm.RealmList> entries = new HashMap<>();
        loadMoreProducts(failed, products, entries, done -> new app.callbacks.ShippingOrSearchRunnable(!failed.get(),
                products, entries, new MainThreadPositionListener(position + 1, items)).run(), settings, null, null);
    }

    /**
     * One page of the row's collection after the cursor, at most as many as the row shows
     * (ProductLoadHandler, AutomaticProductsLoader).
     */
    public static void loadMoreProducts(java.util.concurrent.atomic.AtomicBoolean failed, List products, HashMap entries,
                                        app.ui.BoolCallback callback, model.ShowcaseSettings settings,
                                        io.realm.RealmList collected, String cursor) {
        ca.o_2.fa_2 query = ca.o_2.c(AppNavigationUtils.queryFields(), root -> {
            root.b("collection");
            root.a.append("(id:");
            fa.g_2.a(root.a, settings.key.categoryId);
            root.a.append("){");
            new ca.o_2.v2_2(root.a).products(arguments -> arguments.c(settings.limit).b(cursor),
                    androidx.constraintlayout.core.state.ProductPageFields.productPageFields);
            root.a.append('}');
        });
        ((da.f_2) BelritoApplication.instance.client().c(query))
                .e(new ProductLoadHandler(query, failed, callback, collected, settings, products, entries));
    }

    public static boolean isEmptyResponse(ca.b_2 response) {
        return hasUsableData(response);
    }

    /** As hasPartialData: a response flagged with errors that still carries data is used. */
    public static boolean hasNetworkError(ca.b_2 response) {
        return hasUsableData(response);
    }
}
