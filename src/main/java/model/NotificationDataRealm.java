/*
 * Stores one key and value pair of a notification's data in Realm. The key is the primary key, so
 * no two stored pairs can share a key, even across different notifications.
 */
package model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * A key and value of a notification's data.
 */
public class NotificationDataRealm extends RealmObject {
    @PrimaryKey
    private String key;
    private String value;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
