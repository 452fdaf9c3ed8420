package app.model;

import io.realm.RealmObject;

/**
 * A selected option of a basket line (name and value).
 */
public class OrderOption extends RealmObject {
    private String name;
    private String value;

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
}
