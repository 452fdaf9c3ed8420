/*
 * Stores a home showcase as a Realm record keyed by id, with its type, enabled and visible flags,
 * two setting strings and lists of groups and items.
 */
package app.model;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * A home showcase: its groups and items.
 */
public class Showcase extends RealmObject {
    @PrimaryKey
    public String id;
    public String type;
    public boolean enabled;
    public boolean visible;
    public RealmList<ShowcaseGroup> groups;
    public RealmList<ProductItem> items;
    public String primarySetting;
    public String secondarySetting;

    public boolean isEnabled() {
        return enabled;
    }
}
