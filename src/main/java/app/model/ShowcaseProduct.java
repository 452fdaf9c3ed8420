package app.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * A product of a showcase item.
 */
public class ShowcaseProduct extends RealmObject {
    @PrimaryKey
    public String id;
    public String productId;
    /** What the entry is, e.g. "PRODUCT". */
    public String type;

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
}
