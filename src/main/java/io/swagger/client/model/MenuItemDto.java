package io.swagger.client.model;

/**
 * An entry of the app's menu or tab bar.
 */
public class MenuItemDto {
    private String id;
    private String title;
    private String type;
    private String target;
    private String icon;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    /** ALL_PRODUCT, CATEGORY, SHOWCASE, SEARCH, FAVORITES, MY_ACCOUNT, ... */
    public String getType() {
        return type;
    }

    public String getTarget() {
        return target;
    }

    public String getIcon() {
        return icon;
    }
}
