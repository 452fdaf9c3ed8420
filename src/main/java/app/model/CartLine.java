/*
 * Stores one basket line as a Realm object keyed by id. It holds product ids, display texts, a
 * main image url plus a list of image entries, a price with two currency strings, and the chosen
 * options. Each method reads or writes a single field; getPriceAmount returns the same price as
 * getPrice.
 */
package app.model;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * A basket line, stored under the id of its variant.
 */
public class CartLine extends RealmObject {
    /**
     * Primary key: a second line saved with the same id updates or clashes with the first, so one
     * id can never be stored as two lines.
     */
    @PrimaryKey
    private String id;
    private String productId;
    private String productGid;
    private String title;
    private String name;
    private String variantTitle;
    private String vendor;
    private String image;
    /**
     * Reuses the article author type for images, each of which carries a url; on an unmanaged
     * object the list stays null until it is set.
     */
    private RealmList<ArticleAuthorRealm> images;
    /**
     * Boxed, so an unknown price stays null; callers that unbox it for arithmetic must check for
     * null first.
     */
    private Double price;
    /**
     * The two currency strings sit side by side and nothing keeps them in step; each setter
     * changes only its own field.
     */
    private String currency;
    private String currencyCode;
    private RealmList<OrderOption> options;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getProductGid() {
        return productGid;
    }

    public void setProductGid(String productGid) {
        this.productGid = productGid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getVariantTitle() {
        return variantTitle;
    }

    public void setVariantTitle(String variantTitle) {
        this.variantTitle = variantTitle;
    }

    public String getVendor() {
        return vendor;
    }

    public void setVendor(String vendor) {
        this.vendor = vendor;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public RealmList<ArticleAuthorRealm> getImages() {
        return images;
    }

    public void setImages(RealmList<ArticleAuthorRealm> images) {
        this.images = images;
    }

    public Double getPrice() {
        return price;
    }

    public Double getPriceAmount() {
        return price;
    }

    public void setPrice(Double price) {
        this.price = price;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    public RealmList<OrderOption> getOptions() {
        return options;
    }

    public void setOptions(RealmList<OrderOption> options) {
        this.options = options;
    }
}
