/*
 * Describes one row of a showcase and the list of ShowcaseItemDetailDto entries it presents. It
 * gives the row's kind (TypeEnum) and its layout (view type, ratio, display mode, size and height
 * types, full width). It also holds its texts and colours and an optional time window from
 * startDate to endDate. All state is in private fields read through getters. categoryCountdown
 * alone is exposed as a primitive boolean.
 */
package io.swagger.client.model;

import java.util.List;
import org.joda.time.DateTime;

/**
 * An item (row) of a showcase.
 */
public class ShowcaseItemDto {
    private String title;
    private String backgroundImage;
    private String categoryId;
    private String description;
    private Boolean hidden;
    private String buttonText;
    /**
     * This is a Joda-Time DateTime rather than a string, unlike the timerDate of
     * ShowcaseItemDetailDto, and it is null until set.
     */
    private DateTime startDate;
    private String fontSize;
    private Boolean showTitle;
    private String textColor;
    private Boolean fullWidth;
    private String titleColor;
    private String id;
    /**
     * Holds the entries shown by this row. The list may be null, and getDetails hands out this
     * same list reference.
     */
    private List<ShowcaseItemDetailDto> details;
    private String subtitle;
    private Integer itemCount;
    private String heightType;
    private String displayMode;
    private MediaDto media;
    private String alignment;
    private String imageUrl;
    private String target;
    private String backgroundColor;
    private String linkUrl;
    private Boolean categoryCountdown;
    private Boolean autoPlay;
    private RatioEnum ratio;
    /**
     * Position is an Integer wrapper, so an item can come without one. Nothing in this class
     * orders items by it.
     */
    private Integer position;
    private String sizeType;
    private ViewTypeEnum viewType;
    private TypeEnum type;
    private DateTime endDate;
    private String layoutType;
    private Boolean hideWhenFinished;

    public String getTitle() {
        return title;
    }

    public String getBackgroundImage() {
        return backgroundImage;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public String getDescription() {
        return description;
    }

    public Boolean getHidden() {
        return hidden;
    }

    public String getButtonText() {
        return buttonText;
    }

    public DateTime getStartDate() {
        return startDate;
    }

    public String getFontSize() {
        return fontSize;
    }

    public Boolean getShowTitle() {
        return showTitle;
    }

    public String getTextColor() {
        return textColor;
    }

    public Boolean getFullWidth() {
        return fullWidth;
    }

    public String getTitleColor() {
        return titleColor;
    }

    public String getId() {
        return id;
    }

    public List<ShowcaseItemDetailDto> getDetails() {
        return details;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public Integer getItemCount() {
        return itemCount;
    }

    public String getHeightType() {
        return heightType;
    }

    public String getDisplayMode() {
        return displayMode;
    }

    public MediaDto getMedia() {
        return media;
    }

    public String getAlignment() {
        return alignment;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getTarget() {
        return target;
    }

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    /**
     * Unlike the other flags, this folds null into false. Boolean.TRUE.equals gives false for both
     * null and false, and true only for a stored true.
     */
    public boolean isCategoryCountdown() {
        return Boolean.TRUE.equals(categoryCountdown);
    }

    public Boolean getAutoPlay() {
        return autoPlay;
    }

    public RatioEnum getRatio() {
        return ratio;
    }

    public Integer getPosition() {
        return position;
    }

    public String getSizeType() {
        return sizeType;
    }

    public ViewTypeEnum getViewType() {
        return viewType;
    }

    public TypeEnum getType() {
        return type;
    }

    public DateTime getEndDate() {
        return endDate;
    }

    public String getLayoutType() {
        return layoutType;
    }

    /**
     * This flag stays a nullable Boolean, so callers must tell null from false themselves, unlike
     * with isCategoryCountdown.
     */
    public Boolean getHideWhenFinished() {
        return hideWhenFinished;
    }

    /** Kind of item. */
    public enum TypeEnum {
        /**
         * Constants are read by their names, so renaming one, such as SHOWCASE_COUNTDOWNTIMER,
         * changes what getValue returns.
         */
        TITLE, BANNER, SLIDER, CATEGORY, PRODUCT, VIDEO, DISCOUNT, SHOWCASE_COUNTDOWNTIMER, SEARCH;

        /**
         * Returns name(), so SLIDER gives "SLIDER".
         */
        public String getValue() {
            return name();
        }
    }

    /** Image ratio. */
    public enum RatioEnum {
        SQUARE, PORTRAIT, LANDSCAPE;

        public String getValue() {
            return name();
        }
    }

    /** How the details are laid out. */
    public enum ViewTypeEnum {
        /**
         * There are three layouts. A null viewType is also possible, since the field has no
         * default.
         */
        GRID, LIST, CAROUSEL;

        public String getValue() {
            return name();
        }
    }
}
