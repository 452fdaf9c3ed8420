package app.model;

import io.realm.RealmObject;

/**
 * The author of a blog article; also an image of a basket line (its url).
 */
public class ArticleAuthorRealm extends RealmObject {
    private String id;
    private String name;
    private String url;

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

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
