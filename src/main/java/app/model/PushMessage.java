/*
 * Stores a local push as a Realm record keyed by its type, holding a numeric id, the text shown
 * and the deep link it opens.
 */
package app.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * A local push the app shows later (abandoned cart, welcome).
 */
public class PushMessage extends RealmObject {
    /**
     * Keyed by type, so at most one message of each type is stored at a time.
     */
    @PrimaryKey
    private String type;
    private int id;
    private String body;
    private String deepLink;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public String getDeepLink() {
        return deepLink;
    }

    public void setDeepLink(String deepLink) {
        this.deepLink = deepLink;
    }
}
