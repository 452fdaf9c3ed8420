package app.model;

import io.realm.RealmObject;

/**
 * One of the shop's social media accounts: its place (1 first, 2 second), its type (INSTAGRAM,
 * WHATSAPP, ...), its link and the text shown with it.
 */
public class SocialAccount extends RealmObject {
    private int id;
    private String type;
    private String url;
    private String title;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
