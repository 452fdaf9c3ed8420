/*
 * Stores a collection in Realm, keyed by its id, with its handle, its title and an image held as
 * an ArticleAuthorRealm object.
 */
package model;

import app.model.ArticleAuthorRealm;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * A stored collection.
 */
public class CollectionInfo extends RealmObject {
    /**
     * This is the Realm primary key, so no two stored collections can share an id.
     */
    @PrimaryKey
    private String id;
    private String handle;
    private String title;
    private ArticleAuthorRealm image;

    public String getId() {
        return id;
    }

    /**
     * Returns the same value as getId(), so the id also serves as the category id.
     */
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

    /**
     * Returns the same value as getTitle().
     */
    public String title() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public ArticleAuthorRealm getImage() {
        return image;
    }

    public void setImage(ArticleAuthorRealm image) {
        this.image = image;
    }
}
