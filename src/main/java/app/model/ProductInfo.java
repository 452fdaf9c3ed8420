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
    private Double price;
    private Double comparePrice;
    private String currency;
    private String displayPrice;
    private String formattedPrice;
    private String formattedCompareAtPrice;
    private String url;
    private RealmList<String> tags;
    private RealmList<String> collections;
    private RealmList<Media> media;
    private boolean available;
    private boolean overselling;
    private boolean favorite;
    private long favoriteOrder;
    private long viewedOrder;
    private RealmList<ProductVariant> variants;

    public String getId() {
        return id;
    }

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

    public String getDisplayPrice() {
        return displayPrice;
    }

    public void setDisplayPrice(String displayPrice) {
        this.displayPrice = displayPrice;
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

    public boolean allowsOverselling() {
        return overselling;
    }

    public void setOverselling(boolean overselling) {
        this.overselling = overselling;
    }

    public boolean isFavorite() {
        return favorite;
    }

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

    public RealmList<ProductVariant> getVariants() {
        return variants;
    }

    public void setVariants(RealmList<ProductVariant> variants) {
        this.variants = variants;
    }
}
