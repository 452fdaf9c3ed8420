package app.model;

/**
 * A product or variant whose translated details are merged by id.
 */
public class CatalogItem {
    private String itemId;
    private String details;

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public String getDetails() {
        return details;
    }

    public void setDetails(String details) {
        this.details = details;
    }
}
