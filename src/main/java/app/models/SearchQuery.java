/*
 * Stores one search query as a Realm record keyed by id, holding the query text.
 */
package app.models;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * A stored search query.
 */
public class SearchQuery extends RealmObject {
    /**
     * Primary key, so each stored query needs a distinct id.
     */
    @PrimaryKey
    private String id;
    private String text;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
