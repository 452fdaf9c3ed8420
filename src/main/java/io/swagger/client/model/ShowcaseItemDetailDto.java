/*
 * Carries one detail of a showcase item, as returned in ShowcaseItemDto.getDetails(). It holds
 * what the detail points to (type with target, id, link URL, or discount code and key), its media
 * and image, and the texts, colours and timer it is shown with. Fields are read only through
 * getters, and all are object types, so any of them may be null.
 */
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
    /**
     * This is the only enum-typed field here. timerDate and quantity stay raw strings, so no
     * parsing or range check happens in this class.
     */
    private TypeEnum type;
    private String imageUrl;
    private String backgroundColor;
    private String titleColor;
    private String description;
    private String textColor;
    private String buttonText;
    private String quantity;
    private String linkUrl;

    public String getDiscountCode() {
        return discountCode;
    }

    public String getDiscountKey() {
        return discountKey;
    }

    public String getId() {
        return id;
    }

    public MediaDto getMedia() {
        return media;
    }

    public Boolean getEnabled() {
        return enabled;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getTarget() {
        return target;
    }

    public Boolean getSelected() {
        return selected;
    }

    public String getTimerDate() {
        return timerDate;
    }

    public String getTimerColor() {
        return timerColor;
    }

    public String getAlignment() {
        return alignment;
    }

    public TypeEnum getType() {
        return type;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public String getTitleColor() {
        return titleColor;
    }

    public String getDescription() {
        return description;
    }

    public String getTextColor() {
        return textColor;
    }

    public String getButtonText() {
        return buttonText;
    }

    public String getQuantity() {
        return quantity;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    /** Kind of detail. */
    public enum TypeEnum {
        /**
         * NONE is a value of its own, distinct from a null type field.
         */
        PRODUCT, CATEGORY, COLLECTION, DISCOUNT, PAGE, URL, NONE;

        /**
         * Returns the constant's name, so DISCOUNT gives "DISCOUNT" and the value matches the enum
         * spelling exactly.
         */
        public String getValue() {
            return name();
        }
    }
}
