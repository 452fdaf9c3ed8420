/*
 * Stores one variant of a product as a Realm record: its own id, the id of the product it belongs
 * to, its title, price, stock and chosen options. Fields are private and reached only through
 * getters and setters. Price and promotion are strings, with the currency code kept apart, so no
 * arithmetic happens here. No primary key is declared, so Realm does not hold variant ids unique.
 */
package app.model;

import io.realm.RealmList;
import io.realm.RealmObject;

/**
 * A variant of a stored product.
 */
public class ProductVariant extends RealmObject {
    private String id;
    private String productId;
    private String title;
    private String price;
    /**
     * Boxed, so an unknown stock count stays null; available is a separate primitive flag that
     * defaults to false.
     */
    private Integer quantityAvailable;
    private boolean available;
    private String inventoryText;
    private String promotion;
    private String currencyCode;
    /**
     * The option choices that make up this variant, kept as a Realm list of OrderOption records.
     */
    private RealmList<OrderOption> selectedOptions;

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

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public Integer getQuantityAvailable() {
        return quantityAvailable;
    }

    public void setQuantityAvailable(Integer quantityAvailable) {
        this.quantityAvailable = quantityAvailable;
    }

    public boolean isAvailable() {
        return available;
    }

    public void setAvailable(boolean available) {
        this.available = available;
    }

    public String getInventoryText() {
        return inventoryText;
    }

    public void setInventoryText(String inventoryText) {
        this.inventoryText = inventoryText;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    public String getPromotion() {
        return promotion;
    }

    public void setPromotion(String promotion) {
        this.promotion = promotion;
    }

    public RealmList<OrderOption> getSelectedOptions() {
        return selectedOptions;
    }

    public void setSelectedOptions(RealmList<OrderOption> selectedOptions) {
        this.selectedOptions = selectedOptions;
    }
}
