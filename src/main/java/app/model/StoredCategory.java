/*
 * Stores a product category as a Realm record keyed by id, with a display name, a value and a sort
 * position.
 */
package app.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * A product category offered by the search filters.
 */
public class StoredCategory extends RealmObject {
    @PrimaryKey
    private String id;
    private String name;
    private String value;
    /**
     * Plain int, so it is never null and a category saved without an order holds 0.
     */
    private int order;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }
}
