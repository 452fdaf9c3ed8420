package model;

import io.realm.RealmObject;

/**
 * A product entry of a showcase section.
 */
public class ShowcaseEntry extends RealmObject {
    public String id;
    public String productId;
    public String type;
}
