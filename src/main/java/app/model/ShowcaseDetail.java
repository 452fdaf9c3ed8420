/*
 * Stores one detail of a showcase item as a Realm record, with its texts, colors, link and target,
 * discount fields and media.
 */
package app.model;

import com.belrito.base.model.Media;
import io.realm.RealmList;
import io.realm.RealmObject;

/**
 * A detail of a showcase item (a product, a discount, a link ...).
 */
public class ShowcaseDetail extends RealmObject {
    /**
     * Not a primary key, so Realm allows several details with the same id.
     */
    public String id;
    public String type;
    public String title;
    public String subtitle;
    public String description;
    public String imageUrl;
    public String backgroundColor;
    public String textColor;
    public String titleColor;
    public String buttonText;
    public String linkUrl;
    public String target;
    public String alignment;
    public String discountCode;
    public String discountKey;
    /**
     * Kept as a string; nothing here parses it as a number.
     */
    public String quantity;
    public boolean enabled;
    public boolean selected;
    public RealmList<Media> media;

    public String getType() {
        return type;
    }
}
