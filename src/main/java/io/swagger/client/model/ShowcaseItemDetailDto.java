package io.swagger.client.model;

/**
 * An entry of a showcase item: a product, category, banner or discount.
 */
public class ShowcaseItemDetailDto {
    private String discountCode;
    private String discountKey;
    private String id;
    private MediaDto media;
    private Boolean enabled;
    private String title;
    private String subtitle;
    private String target;
    private Boolean selected;
    private String timerDate;
    private String timerColor;
    private String alignment;
    private TypeEnum type;
    private String imageUrl;
    private String backgroundColor;
    private String titleColor;
    private String description;
    private String textColor;
    private String buttonText;
    private String quantity;
    private String linkUrl;

    public String a() {
        return discountCode;
    }

    public String b() {
        return discountKey;
    }

    public String c() {
        return id;
    }

    public MediaDto d() {
        return media;
    }

    public Boolean e() {
        return enabled;
    }

    public String f() {
        return title;
    }

    public String g() {
        return subtitle;
    }

    public String h() {
        return target;
    }

    public Boolean i() {
        return selected;
    }

    public String j() {
        return timerDate;
    }

    public String k() {
        return timerColor;
    }

    public String l() {
        return alignment;
    }

    public TypeEnum m() {
        return type;
    }

    public String n() {
        return imageUrl;
    }

    public String o() {
        return backgroundColor;
    }

    public String p() {
        return titleColor;
    }

    public String q() {
        return description;
    }

    public String r() {
        return textColor;
    }

    public String s() {
        return buttonText;
    }

    public String t() {
        return quantity;
    }

    public String u() {
        return linkUrl;
    }

    /** Kind of detail. */
    public enum TypeEnum {
        PRODUCT, CATEGORY, COLLECTION, DISCOUNT, PAGE, URL, NONE;

        public String getValue() {
            return name();
        }
    }
}
