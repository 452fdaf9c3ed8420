/*
 * Stores one app menu entry as a Realm object keyed by id, with its title, type string, linked
 * category id and an integer sequence; each method reads or writes one field.
 */
package app.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * An entry of the app menu.
 */
public class MenuItem extends RealmObject {
    @PrimaryKey
    private String id;
    private String title;
    private String type;
    private String categoryId;
    /**
     * A plain int, so an entry never given a sequence reads 0; nothing in this class sorts by it.
     */
    private int sequence;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public int getSequence() {
        return sequence;
    }

    public void setSequence(int sequence) {
        this.sequence = sequence;
    }
}
