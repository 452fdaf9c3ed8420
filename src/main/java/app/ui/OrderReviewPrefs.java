/*
 * Wraps Realm queries and transactions for the app's stored data behind static methods. Reads take
 * a Realm or open the default instance, and writes run synchronously in executeTransaction. Where
 * a ResultCallback is given, the write reports success with a RealmList. Product and article saves
 * first go through TranslationHelper when FeatureSwitch reports a non-English language, and they
 * store only from its callback. Favorites and recently viewed products share one ordering scheme:
 * a counter field per product, where nextOrder hands out the next value and 0 means the product is
 * not in the list.
 */
package app.ui;

import java.util.ArrayList;
import java.util.List;

import app.checkout.ResultCallback;
import app.model.BlogArticleRealm;
import app.model.AppSettings;
import app.model.CartLine;
import app.model.Customer;
import app.model.GiftCardRealm;
import app.model.MenuItem;
import app.model.PageInfo;
import app.model.ProductInfo;
import app.model.ProductVariant;
import app.model.PushMessage;
import app.model.Showcase;
import app.model.StoredCategory;
import app.models.SearchQuery;
import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmResults;
import io.realm.Sort;
import model.CollectionInfo;

/**
 * The app's local store: reads and writes the stored settings, products, basket lines, gift
 * cards, favorites, recently viewed products, menu, categories, collections, pages, showcases and
 * the customer. The screens know some members under older names; those delegate to one reader.
 */
public final class OrderReviewPrefs {

    /** How many recent searches are shown. */
    public static final int RECENT_SEARCHES_LIMIT = 10;
    /** How many recently viewed products are kept. */
    public static final int RECENTLY_VIEWED_LIMIT = 20;

    private OrderReviewPrefs() {
    }

    // Settings: one stored row, or null before the app config has been stored.

    public static AppSettings getSettings(Realm realm) {
        return realm.where(AppSettings.class).findFirst();
    }

    /**
     * This and every alias down to getPreviewData return the same row as getSettings, so a change
     * to that query changes all of them.
     */
    public static AppSettings findSettings(Realm realm) {
        return getSettings(realm);
    }

    public static AppSettings getAppSettings(Realm realm) {
        return getSettings(realm);
    }

    public static AppSettings getAppConfig(Realm realm) {
        return getSettings(realm);
    }

    public static AppSettings getThemeConfig(Realm realm) {
        return getSettings(realm);
    }

    public static AppSettings getStoreConfig(Realm realm) {
        return getSettings(realm);
    }

    public static AppSettings getShopConfig(Realm realm) {
        return getSettings(realm);
    }

    public static AppSettings getShopSettings(Realm realm) {
        return getSettings(realm);
    }

    public static AppSettings getShop(Realm realm) {
        return getSettings(realm);
    }

    public static AppSettings getShopInfo(Realm realm) {
        return getSettings(realm);
    }

    /** The shop's domain and storefront access token. */
    public static AppSettings shopFor(Realm realm) {
        return getSettings(realm);
    }

    /** The stored checkout token. */
    public static AppSettings checkoutFor(Realm realm) {
        return getSettings(realm);
    }

    public static AppSettings getSearchSettings(Realm realm) {
        return getSettings(realm);
    }

    public static AppSettings getCurrencySettings(Realm realm) {
        return getSettings(realm);
    }

    public static AppSettings getMenuSettings(Realm realm) {
        return getSettings(realm);
    }

    public static AppSettings getPrefs(Realm realm) {
        return getSettings(realm);
    }

    public static AppSettings findPreviewData(Realm realm) {
        return getSettings(realm);
    }

    public static AppSettings getPreviewData(Realm realm) {
        return getSettings(realm);
    }

    /** The stored review page of the last order, or null. */
    public static String getReviewInfo(Realm realm) {
        AppSettings settings = getSettings(realm);
        // Checked for null because getSettings yields null until the config row exists. The same
        // check guards the three default-instance readers below.
        return settings == null ? null : settings.reviewInfo;
    }

    public static String getPendingReview(Realm realm) {
        return getReviewInfo(realm);
    }

    public static String getReviewOrder(Realm realm) {
        return getReviewInfo(realm);
    }

    public static String getOrderNote() {
        // Reads through Realm.getDefaultInstance() instead of a passed Realm, so callers need no
        // Realm of their own. The values handed back are plain strings.
        AppSettings settings = getSettings(Realm.getDefaultInstance());
        return settings == null ? null : settings.orderNote;
    }

    public static String getProductImageRatio() {
        AppSettings settings = getSettings(Realm.getDefaultInstance());
        return settings == null ? null : settings.productImageRatio;
    }

    public static String getProductListImageType() {
        AppSettings settings = getSettings(Realm.getDefaultInstance());
        return settings == null ? null : settings.productListImageType;
    }

    public static PushMessage getAbandonCartPush() {
        // Matches the stored type text exactly. With no message of that type the result is null,
        // and if several share the type only the first is returned.
        return Realm.getDefaultInstance().where(PushMessage.class).equalTo("type", "ABANDON_CART").findFirst();
    }

    public static PushMessage getWelcomePush() {
        return Realm.getDefaultInstance().where(PushMessage.class).equalTo("type", "WELCOME").findFirst();
    }

    // Products

    public static ProductInfo findProduct(Realm realm, String id) {
        return realm.where(ProductInfo.class).equalTo("id", id).findFirst();
    }

    public static ProductInfo findProduct(String id) {
        return findProduct(Realm.getDefaultInstance(), id);
    }

    public static ProductInfo findProductById(Realm realm, String id) {
        return findProduct(realm, id);
    }

    public static ProductInfo getProduct(Realm realm, String id) {
        return findProduct(realm, id);
    }

    public static ProductInfo findProductInfo(String id) {
        return findProduct(Realm.getDefaultInstance(), id);
    }

    public static ProductInfo getProductByHandle(Realm realm, String handle) {
        return realm.where(ProductInfo.class).equalTo("handle", handle).findFirst();
    }

    public static ProductVariant findVariant(Realm realm, String variantId) {
        // Scans every stored product and each of its variants, returning the first variant whose
        // id matches, so the cost grows with products times variants. variantId must not be null,
        // because equals is called on it.
        for (ProductInfo product : realm.where(ProductInfo.class).findAll()) {
            if (product.getVariants() != null) {
                for (ProductVariant variant : product.getVariants()) {
                    if (variantId.equals(variant.getId())) {
                        return variant;
                    }
                }
            }
        }
        return null;
    }

    public static ProductInfo getProductByVariantId(String variantId) {
        ProductVariant variant = findVariant(Realm.getDefaultInstance(), variantId);
        // Makes two lookups: the variant gives its productId, which is then looked up in the
        // default Realm. The result is null when either one is missing.
        return variant == null ? null : findProduct(variant.getProductId());
    }

    /** In another language the products' titles and descriptions are translated before they are stored. */
    @SuppressWarnings("unchecked")
    public static void saveProducts(List<? extends ProductInfo> products, ResultCallback callback) {
        // FeatureSwitch.isEnabled is true whenever the chosen language is not English, so in that
        // case translation runs before every store.
        if (FeatureSwitch.isEnabled()) {
            // Storing waits for the helper's callback. The callback's arguments are ignored and
            // the same products list is stored, with whatever texts those objects hold at that
            // point.
            TranslationHelper.translateProducts((List<ProductInfo>) products, (translated, args) -> storeProducts(products, callback));
        } else {
            storeProducts(products, callback);
        }
    }

    /** Stores the products; a product already stored keeps its favorite and recently viewed place. */
    private static void storeProducts(List<? extends ProductInfo> products, ResultCallback callback) {
        Realm realm = Realm.getDefaultInstance();
        RealmList<ProductInfo> saved = new RealmList<>();
        // executeTransaction runs synchronously, so saved is complete before the callback below is
        // called.
        realm.executeTransaction(r -> {
            for (ProductInfo product : products) {
                ProductInfo stored = findProduct(r, product.getId());
                // copyToRealmOrUpdate overwrites every field, so an incoming product would reset
                // the stored favorite flag and orders; they are copied over first. The identity
                // check skips this when the caller passed the stored managed object itself.
                if (stored != null && stored != product) {
                    product.setFavorite(stored.isFavorite());
                    product.setFavoriteOrder(stored.getFavoriteOrder());
                    product.setViewedOrder(stored.getViewedOrder());
                }
                // saved collects the managed copies this returns, not the objects passed in.
                saved.add(r.copyToRealmOrUpdate(product));
            }
        });
        // Always reports true. An exception thrown inside the transaction propagates out of
        // executeTransaction before this line is reached.
        callback.onResult(true, saved);
    }

    public static void saveProduct(ProductInfo product, ResultCallback callback) {
        List<ProductInfo> products = new ArrayList<>();
        products.add(product);
        // Goes through saveProducts, so a single product is translated and merged with its stored
        // state the same way a list is.
        saveProducts(products, callback);
    }

    public static BlogArticleRealm findArticle(Realm realm, String id) {
        return realm.where(BlogArticleRealm.class).equalTo("id", id).findFirst();
    }

    // Favorites: newest first.

    public static RealmResults<ProductInfo> getFavoriteProducts(Realm realm) {
        // Unfavoriting also sets favoriteOrder to 0, and those rows are filtered out here anyway.
        // The highest order, which is the most recent favorite, comes first.
        return realm.where(ProductInfo.class).equalTo("favorite", true).sort("favoriteOrder", Sort.DESCENDING).findAll();
    }

    public static RealmResults<ProductInfo> getFavorites(Realm realm) {
        return getFavoriteProducts(realm);
    }

    public static void setFavorite(Realm realm, ProductInfo product, boolean favorite) {
        realm.executeTransaction(r -> {
            product.setFavorite(favorite);
            // nextOrder is read before this product is written. For example, stored favorite
            // orders 3 and 7 give 8. Clearing sets 0, which keeps the product out of the favorites
            // order.
            product.setFavoriteOrder(favorite ? nextOrder(r, "favoriteOrder") : 0);
            r.copyToRealmOrUpdate(product);
        });
    }

    // Recently viewed: newest first, at most RECENTLY_VIEWED_LIMIT.

    public static List<ProductInfo> getRecentlyViewed(Realm realm) {
        List<ProductInfo> viewed = new ArrayList<>();
        // Sorts all products, and the check below drops those at 0, which marks a product never
        // viewed or one pushed out of the list.
        for (ProductInfo product : realm.where(ProductInfo.class).sort("viewedOrder", Sort.DESCENDING).findAll()) {
            if (product.getViewedOrder() > 0) {
                viewed.add(product);
            }
        }
        return viewed;
    }

    public static void addRecentlyViewed(Realm realm, ProductInfo product) {
        realm.executeTransaction(r -> {
            // The new order is one above the highest stored, so this product comes first even if
            // it was viewed before.
            product.setViewedOrder(nextOrder(r, "viewedOrder"));
            r.copyToRealmOrUpdate(product);
            // Queried inside the same transaction, so the product just written is already counted.
            List<ProductInfo> viewed = getRecentlyViewed(r);
            // Clears every entry past the first RECENTLY_VIEWED_LIMIT. For example, with 21
            // viewed, subList(20, 21) sets the oldest to 0; with 20 or fewer the sublist is empty
            // and nothing changes.
            for (ProductInfo old : viewed.subList(Math.min(RECENTLY_VIEWED_LIMIT, viewed.size()), viewed.size())) {
                old.setViewedOrder(0);
            }
        });
    }

    private static long nextOrder(Realm realm, String field) {
        // Finds the highest value of the field across all products; null here means no product is
        // stored at all, which yields 1.
        ProductInfo last = realm.where(ProductInfo.class).sort(field, Sort.DESCENDING).findFirst();
        if (last == null) {
            return 1;
        }
        // Any field name other than favoriteOrder reads viewedOrder. For example, a highest
        // viewedOrder of 12 gives 13, and if every product holds 0 the result is 1.
        return ("favoriteOrder".equals(field) ? last.getFavoriteOrder() : last.getViewedOrder()) + 1;
    }

    // Basket lines, stored under their variant id.

    public static CartLine findCartLine(Realm realm, String variantId) {
        // The three aliases below run this same query, and the result is null when that variant is
        // not in the basket.
        return realm.where(CartLine.class).equalTo("id", variantId).findFirst();
    }

    public static CartLine getCartLine(Realm realm, String variantId) {
        return findCartLine(realm, variantId);
    }

    public static CartLine getCartLineForKey(Realm realm, String variantId) {
        return findCartLine(realm, variantId);
    }

    public static CartLine getVariant(Realm realm, String variantId) {
        return findCartLine(realm, variantId);
    }

    // Gift cards

    public static RealmResults<GiftCardRealm> getGiftCards(Realm realm) {
        return realm.where(GiftCardRealm.class).findAll();
    }

    public static void removeGiftCard(Realm realm, String id) {
        // Deletes every row with the id, so an unknown id removes nothing and raises no error.
        realm.executeTransaction(r -> r.where(GiftCardRealm.class).equalTo("id", id).findAll().deleteAllFromRealm());
    }

    // Menu and categories

    public static RealmResults<MenuItem> getMenuItems(Realm realm) {
        // Lowest sequence first.
        return realm.where(MenuItem.class).sort("sequence", Sort.ASCENDING).findAll();
    }

    /**
     * The menu entry of the id; without one (a list the collection grids' All products open, with
     * no collection either) the menu's ALL_PRODUCT entry, whose list is every product.
     */
    public static MenuItem getMenuItem(Realm realm, String id) {
        if (id == null) {
            return realm.where(MenuItem.class).equalTo("type", "ALL_PRODUCT").findFirst();
        }
        // A non-null id with no match returns null; the ALL_PRODUCT fallback applies only when the
        // id is null.
        return realm.where(MenuItem.class).equalTo("id", id).findFirst();
    }

    public static RealmResults<StoredCategory> findAll(Realm realm) {
        return realm.where(StoredCategory.class).findAll();
    }

    public static RealmResults<StoredCategory> getAllCategories(Realm realm) {
        return findAll(realm);
    }

    public static RealmResults<StoredCategory> getCategories(Realm realm) {
        return findAll(realm);
    }

    public static RealmResults<StoredCategory> findByIds(Realm realm, List<String> ids) {
        // Returns the stored categories whose id is in the list and silently skips ids that are
        // not stored. The result follows the query, not the order of the ids.
        return realm.where(StoredCategory.class).in("id", ids.toArray()).findAll();
    }

    public static RealmResults<StoredCategory> getCategoriesByIds(Realm realm, List<String> ids) {
        return findByIds(realm, ids);
    }

    public static StoredCategory findById(Realm realm, String id) {
        return realm.where(StoredCategory.class).equalTo("id", id).findFirst();
    }

    public static StoredCategory getCategory(Realm realm, String id) {
        return findById(realm, id);
    }

    // Collections, pages, searches, showcases, customer

    public static CollectionInfo getCollection(Realm realm, String id) {
        return realm.where(CollectionInfo.class).equalTo("id", id).findFirst();
    }

    public static CollectionInfo findCollection(String id) {
        return getCollection(Realm.getDefaultInstance(), id);
    }

    public static CollectionInfo findCollectionById(String id) {
        return getCollection(Realm.getDefaultInstance(), id);
    }

    public static CollectionInfo getCollectionByHandle(Realm realm, String handle) {
        return realm.where(CollectionInfo.class).equalTo("handle", handle).findFirst();
    }

    public static PageInfo findPage(String pageId) {
        // Pages are matched on pageId, not id, through the default Realm.
        return Realm.getDefaultInstance().where(PageInfo.class).equalTo("pageId", pageId).findFirst();
    }

    public static PageInfo findPageByHandle(String handle) {
        return Realm.getDefaultInstance().where(PageInfo.class).equalTo("handle", handle).findFirst();
    }

    public static SearchQuery findQuery(Realm realm, String id) {
        return realm.where(SearchQuery.class).equalTo("id", id).findFirst();
    }

    /** The searches run (SearchQuery by lower-case text), newest first. */
    public static List<SearchQuery> getRecentSearches(Realm realm) {
        // The query is unsorted. Its results are copied, reversed and cut to
        // RECENT_SEARCHES_LIMIT; for example, 14 stored rows give 10.
        List<SearchQuery> recent = new ArrayList<>(realm.where(SearchQuery.class).findAll());
        java.util.Collections.reverse(recent);
        return recent.subList(0, Math.min(recent.size(), RECENT_SEARCHES_LIMIT));
    }

    /** Keeps a search run; the same search again moves to the front. */
    public static void addRecentSearch(String text) {
        Realm.getDefaultInstance().executeTransaction(r -> {
            // The id is the lower-cased text, so searches that differ only in case share one row,
            // while setText keeps the latest casing. Deleting before inserting makes a repeat a
            // new row rather than an update of the old one.
            r.where(SearchQuery.class).equalTo("id", text.toLowerCase()).findAll().deleteAllFromRealm();
            SearchQuery query = new SearchQuery();
            query.setId(text.toLowerCase());
            query.setText(text);
            r.copyToRealmOrUpdate(query);
        });
    }

    public static Showcase find(Realm realm, String id) {
        return realm.where(Showcase.class).equalTo("id", id).findFirst();
    }

    public static Customer getCustomer(Realm realm) {
        // The customer is a single row, and the three aliases below return the same one. The
        // result is null before a customer is stored.
        return realm.where(Customer.class).findFirst();
    }

    public static Customer findCustomer(Realm realm) {
        return getCustomer(realm);
    }

    public static Customer loadCustomer(Realm realm) {
        return getCustomer(realm);
    }

    public static Customer getCustomerSession(Realm realm) {
        return getCustomer(realm);
    }

    // Savers: each stores the objects (replacing any with the same key) and reports them back.

    public static void save(Object object) {
        // copyToRealmOrUpdate replaces a stored object with the same primary key, and Realm
        // rejects classes that have none.
        Realm.getDefaultInstance().executeTransaction(r -> r.copyToRealmOrUpdate(object));
    }

    public static void savePageInfo(PageInfo pageInfo) {
        save(pageInfo);
    }

    public static void saveItems(List<?> items) {
        // The whole list goes in one transaction, so on an exception none of it is stored.
        Realm.getDefaultInstance().executeTransaction(r -> r.copyToRealmOrUpdate(items));
    }

    public static void saveItems(List<?> items, ResultCallback callback) {
        saveItems(items);
        // Reports the objects as passed in, wrapped in a new RealmList, not the managed copies
        // that storeProducts reports.
        callback.onResult(true, new RealmList<>(items.toArray()));
    }

    public static void setItems(List<?> items) {
        saveItems(items);
    }

    public static void persistItems(List<?> items) {
        saveItems(items);
    }

    public static void saveList(List<?> items) {
        saveItems(items);
    }

    public static void saveCollections(List<?> collections) {
        saveItems(collections);
    }

    public static void syncItems(List<?> items, ResultCallback callback) {
        saveItems(items, callback);
    }

    @SuppressWarnings("unchecked")
    public static void saveArticles(List<?> articles, ResultCallback callback) {
        if (FeatureSwitch.isEnabled()) {
            // Works like saveProducts: storing waits for the translation helper, and its callback
            // arguments are ignored.
            TranslationHelper.translateBlogs((List<BlogArticleRealm>) articles, (translated, args) -> saveItems(articles, callback));
        } else {
            saveItems(articles, callback);
        }
    }

    /** Replaces the stored showcases with the given ones. */
    public static void saveShowcases(List<?> showcases, ResultCallback callback) {
        Realm.getDefaultInstance().executeTransaction(r -> {
            // The delete and the insert share one transaction, so no reader sees the table empty
            // between them. An empty list leaves no showcases stored.
            r.delete(Showcase.class);
            r.copyToRealmOrUpdate(showcases);
        });
        callback.onResult(true, new RealmList<>(showcases.toArray()));
    }
}
