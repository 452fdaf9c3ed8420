/*
 * Holds one showcase item as a Realm record keyed by id, with its display settings and child lists
 * of media, details, products and variants. Several accessors read the same field under different
 * names: title through getTitle and getItemName, type through getType and getItemType, target
 * through getValue, getProductId and getScanTarget, and id through getItemId and getPrefix. Only
 * the items list has a setter; the other fields are public and written directly.
 */
package app.model;

import com.belrito.base.model.Media;
import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import java.util.Date;

/**
 * An item of a showcase (banner, product row, category, countdown, video ...).
 */
public class ProductItem extends RealmObject {
    /**
     * Realm primary key, so no two stored items share an id.
     */
    @PrimaryKey
    public String id;
    public String showcaseId;
    public String title;
    public String subtitle;
    public String description;
    public Date startDate;
    public Date endDate;
    public String imageUrl;
    public String backgroundImage;
    public String backgroundColor;
    public String textColor;
    public String titleColor;
    public String buttonText;
    public String linkUrl;
    public String target;
    public String type;
    public String position;
    public String alignment;
    public String layoutType;
    public String displayMode;
    public String sizeType;
    public String heightType;
    public String fontSize;
    public String ratio;
    public String viewType;
    public String categoryId;
    /**
     * Boxed, so a missing count stays null rather than 0.
     */
    public Integer itemCount;
    /**
     * Boxed, so hidden can be null as well as true or false, unlike the primitive flags below,
     * which default to false.
     */
    public Boolean hidden;
    public boolean autoPlay;
    public boolean showTitle;
    public boolean fullWidth;
    public String timerColor;
    public String timerDate;
    public RealmList<Media> media;
    public RealmList<ShowcaseDetail> details;
    public RealmList<ShowcaseProduct> items;
    public RealmList<ProductVariant> variants;

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public String getItemId() {
        return id;
    }

    public String getItemName() {
        return title;
    }

    public String getItemType() {
        return type;
    }

    /** What the item opens: a product id, a collection, a link ... */
    public String getValue() {
        return target;
    }

    public String getProductId() {
        return target;
    }

    public String getScanTarget() {
        return target;
    }

    public RealmList<ProductVariant> getVariants() {
        return variants;
    }

    /** The start of the ids of the entries made for this item: the item's id. */
    public String getPrefix() {
        return id;
    }

    /**
     * Replaces the whole list reference; if the object is managed by Realm, this must run inside a
     * write transaction or Realm throws.
     */
    public void setItems(RealmList<ShowcaseProduct> items) {
        this.items = items;
    }
}
