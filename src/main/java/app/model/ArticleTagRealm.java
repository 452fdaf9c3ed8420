/*
 * Stores one article tag as a Realm object with a single name field; getTag and setTag are aliases
 * of getName and setName.
 */
package app.model;

import io.realm.RealmObject;

/**
 * A tag of a blog article.
 */
public class ArticleTagRealm extends RealmObject {
    private String name;

    public String getName() {
        return name;
    }

    public String getTag() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTag(String tag) {
        this.name = tag;
    }
}
