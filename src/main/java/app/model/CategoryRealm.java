package app.model;

import java.io.Serializable;

/**
 * A sort choice of a product list: its title, the storefront sort key and the direction.
 */
public class CategoryRealm implements Serializable {
    public String title;
    private String name;
    public Object sortKey;
    public Boolean reverse;
    public boolean descending;

    public String getTitle() {
        return title;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
