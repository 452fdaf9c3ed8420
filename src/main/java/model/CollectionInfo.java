package model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * A stored collection.
 */
public class CollectionInfo extends RealmObject {
    @PrimaryKey
    private String id;
    private String handle;
    private String title;
    private String image;

    public String getId() {
        return id;
    }

    public String getCategoryID() {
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

    public String title() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
