package app.model;

import io.realm.RealmObject;

/**
 * A named group of a showcase.
 */
public class ShowcaseGroup extends RealmObject {
    public String name;
}
