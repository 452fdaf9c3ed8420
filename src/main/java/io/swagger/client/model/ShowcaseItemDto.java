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
    private DateTime startDate;
    private String fontSize;
    private Boolean showTitle;
    private String textColor;
    private Boolean fullWidth;
    private String titleColor;
    private String id;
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
    private Integer position;
    private String sizeType;
    private ViewTypeEnum viewType;
    private TypeEnum type;
    private DateTime endDate;
    private String layoutType;
    private Boolean hideWhenFinished;

    public String a() {
        return title;
    }

    public String b() {
        return backgroundImage;
    }

    public String c() {
        return categoryId;
    }

    public String d() {
        return description;
    }

    public Boolean e() {
        return hidden;
    }

    public String f() {
        return buttonText;
    }

    public DateTime g() {
        return startDate;
    }

    public String h() {
        return fontSize;
    }

    public Boolean i() {
        return showTitle;
    }

    public String j() {
        return textColor;
    }

    public Boolean k() {
        return fullWidth;
    }

    public String l() {
        return titleColor;
    }

    public String m() {
        return id;
    }

    public List<ShowcaseItemDetailDto> n() {
        return details;
    }

    public String o() {
        return subtitle;
    }

    public Integer p() {
        return itemCount;
    }

    public String q() {
        return heightType;
    }

    public String r() {
        return displayMode;
    }

    public MediaDto s() {
        return media;
    }

    public String t() {
        return alignment;
    }

    public String u() {
        return imageUrl;
    }

    public String v() {
        return target;
    }

    public String w() {
        return backgroundColor;
    }

    public String x() {
        return linkUrl;
    }

    public boolean y() {
        return Boolean.TRUE.equals(categoryCountdown);
    }

    public Boolean z() {
        return autoPlay;
    }

    public RatioEnum A() {
        return ratio;
    }

    public Integer B() {
        return position;
    }

    public String C() {
        return sizeType;
    }

    public ViewTypeEnum D() {
        return viewType;
    }

    public TypeEnum E() {
        return type;
    }

    public DateTime F() {
        return endDate;
    }

    public String G() {
        return layoutType;
    }

    public Boolean getHideWhenFinished() {
        return hideWhenFinished;
    }

    /** Kind of item. */
    public enum TypeEnum {
        TITLE, BANNER, SLIDER, CATEGORY, PRODUCT, VIDEO, DISCOUNT, SHOWCASE_COUNTDOWNTIMER, SEARCH;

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
        GRID, LIST, CAROUSEL;

        public String getValue() {
            return name();
        }
    }
}
