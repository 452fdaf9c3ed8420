/*
 * Stores one product as a Realm object keyed by id: its texts, prices, tags and collections,
 * media, flags, two ordering counters, variants and metafields. Most methods read or write a
 * single field, and several are aliases that return the same field under another name. Two methods
 * compute a result. getMetafield scans the metafield list for a name. getVariantTypes walks every
 * variant's selected options and builds the distinct option names in the order it first meets
 * them.
 */
package app.model;

import com.belrito.base.model.Media;
import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * A stored product, as the lists, the detail page and the basket show it.
 */
public class ProductInfo extends RealmObject {
    @PrimaryKey
    private String id;
    private String handle;
    private String title;
    private String vendor;
    private String productType;
    private String contentType;
    private String imageUrl;
    /**
     * Boxed prices stay null when unknown; getPrice, getDisplayPrice, getComparePrice and
     * getCompareAtPrice pass that null on, so callers must check before unboxing.
     */
    private Double price;
    private Double comparePrice;
    /**
     * The single currency field is returned by both getCurrency and getCurrencyCode.
     */
    private String currency;
    /**
     * The preformatted price texts are stored beside the numbers; setPrice does not update them,
     * so the two can disagree until both are set.
     */
    private String formattedPrice;
    private String formattedCompareAtPrice;
    private String url;
    private RealmList<String> tags;
    private RealmList<String> collections;
    private RealmList<Media> media;
    private boolean available;
    private boolean overselling;
    private boolean favorite;
    /**
     * Plain longs that read 0 when never set, so every product without an order shares that same
     * value.
     */
    private long favoriteOrder;
    private long viewedOrder;
    private RealmList<ProductVariant> variants;
    /** The description as HTML. */
    private String description;
    /** The metafields asked for (namespace.key and value). */
    private RealmList<OrderOption> metafields;

    public String getId() {
        return id;
    }

    /**
     * Returns the same id as getId.
     */
    public String getProductId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getHandle() {
        return handle;
    }

    public void setHandle(String handle) {
        this.handle = handle;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getVendor() {
        return vendor;
    }

    public void setVendor(String vendor) {
        this.vendor = vendor;
    }

    public String getProductType() {
        return productType;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public Double getPrice() {
        return price;
    }

    public void setPrice(Double price) {
        this.price = price;
    }

    public Double getComparePrice() {
        return comparePrice;
    }

    /**
     * Alias of getComparePrice.
     */
    public Double getCompareAtPrice() {
        return comparePrice;
    }

    public void setComparePrice(Double comparePrice) {
        this.comparePrice = comparePrice;
    }

    public String getCurrency() {
        return currency;
    }

    public String getCurrencyCode() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    /** The price the page shows and reports (the lowest variant price). */
    public Double getDisplayPrice() {
        return price;
    }

    public String getFormattedPrice() {
        return formattedPrice;
    }

    public void setFormattedPrice(String formattedPrice) {
        this.formattedPrice = formattedPrice;
    }

    public String getFormattedCompareAtPrice() {
        return formattedCompareAtPrice;
    }

    public void setFormattedCompareAtPrice(String formattedCompareAtPrice) {
        this.formattedCompareAtPrice = formattedCompareAtPrice;
    }

    public String getUrl() {
        return url;
    }

    /**
     * getUrl, getPublicUrl and getShareUrl all return the one stored url.
     */
    public String getPublicUrl() {
        return url;
    }

    public String getShareUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public RealmList<String> getTags() {
        return tags;
    }

    /**
     * Alias of getTags; it returns the same list, not a merged one.
     */
    public RealmList<String> getAllTags() {
        return tags;
    }

    public void setTags(RealmList<String> tags) {
        this.tags = tags;
    }

    public RealmList<String> getCollections() {
        return collections;
    }

    public void setCollections(RealmList<String> collections) {
        this.collections = collections;
    }

    /** The product's pictures (its media). */
    public RealmList<Media> getImages() {
        return media;
    }

    /** Stored products are kept whole in memory: there is nothing left to load. */
    public void ensureLoaded() {
    }

    public RealmList<Media> getMedia() {
        return media;
    }

    public void setMedia(RealmList<Media> media) {
        this.media = media;
    }

    public boolean isAvailable() {
        return available;
    }

    public void setAvailable(boolean available) {
        this.available = available;
    }

    /**
     * Reads the flag set by setOverselling; unlike the other flag getters it has no is prefix.
     */
    public boolean allowsOverselling() {
        return overselling;
    }

    public void setOverselling(boolean overselling) {
        this.overselling = overselling;
    }

    public boolean isFavorite() {
        return favorite;
    }

    /**
     * Alias of isFavorite under the other spelling.
     */
    public boolean isFavourite() {
        return favorite;
    }

    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }

    public long getFavoriteOrder() {
        return favoriteOrder;
    }

    public void setFavoriteOrder(long favoriteOrder) {
        this.favoriteOrder = favoriteOrder;
    }

    public long getViewedOrder() {
        return viewedOrder;
    }

    public void setViewedOrder(long viewedOrder) {
        this.viewedOrder = viewedOrder;
    }

    public void setMetafields(RealmList<OrderOption> metafields) {
        this.metafields = metafields;
    }

    /** A metafield's value by namespace.key; null when the product has none. */
    public String getMetafield(String name) {
        // A null list also gives null, just as an unknown name does, so null cannot tell the two
        // apart. The first matching entry wins: with entries ("a.b","x") and ("a.b","y"), asking
        // for "a.b" returns "x". A null name throws NullPointerException once any entry is
        // checked.
        if (metafields != null) {
            for (OrderOption metafield : metafields) {
                if (name.equals(metafield.getName())) {
                    return metafield.getValue();
                }
            }
        }
        return null;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /** The product's option names (size, colour ...), in the order its variants list them. */
    public java.util.List<OrderOption> getVariantTypes() {
        // Example: variants with options Size=S, Colour=Red and Size=M, Colour=Blue give two
        // types, Size then Colour, each carrying a name and no value.
        java.util.List<OrderOption> types = new java.util.ArrayList<>();
        // Names seen so far; add returns false on a repeat, so each option name is kept only once.
        java.util.Set<String> names = new java.util.HashSet<>();
        // Iterates getVariants directly, so a null variants list throws here; an empty list gives
        // an empty result.
        for (ProductVariant variant : getVariants()) {
            // A variant without options is skipped and the walk goes on to the next one.
            if (variant.getSelectedOptions() == null) {
                continue;
            }
            for (OrderOption option : variant.getSelectedOptions()) {
                if (names.add(option.getName())) {
                    // Builds a new unmanaged OrderOption for each name and leaves its value null;
                    // the result is a plain ArrayList that is not stored.
                    OrderOption type = new OrderOption();
                    type.setName(option.getName());
                    types.add(type);
                }
            }
        }
        return types;
    }

    public RealmList<ProductVariant> getVariants() {
        return variants;
    }

    public void setVariants(RealmList<ProductVariant> variants) {
        this.variants = variants;
    }
}
