/*
 * Stores one received notification in Realm, keyed by id, with its title, body, date and a list of
 * NotificationDataRealm pairs.
 */
package model;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * A received notification.
 */
public class NotificationRealm extends RealmObject {
    @PrimaryKey
    private String id;
    private String title;
    private String body;
    /**
     * The date is kept as a plain string, so any Realm sort or comparison on it works on the text,
     * not on time.
     */
    private String date;
    private RealmList<NotificationDataRealm> data;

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

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public RealmList<NotificationDataRealm> getData() {
        return data;
    }

    /**
     * Replaces the whole list reference rather than merging pairs into the existing list.
     */
    public void setData(RealmList<NotificationDataRealm> data) {
        this.data = data;
    }
}
