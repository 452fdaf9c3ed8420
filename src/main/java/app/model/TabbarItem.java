/*
 * Describes one tab of the tab bar as a plain object, not a Realm record: an id, a title, a text
 * color, what it opens and the category it targets, plus its place in the bar.
 */
package app.model;

/**
 * An item of the tab bar.
 */
public class TabbarItem {
    private String id;
    private String title;
    private String textColor;
    /** What the tab opens (the menu item types: SHOWCASE, CATEGORY, FAVORITES, ...) and its target. */
    private String type;
    private String categoryId;
    /**
     * Plain int giving the tab's place; an unset value is 0, and nothing here keeps values unique
     * across tabs.
     */
    private int sequence;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public int getSequence() {
        return sequence;
    }

    public void setSequence(int sequence) {
        this.sequence = sequence;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTextColor() {
        return textColor;
    }

    public void setTextColor(String textColor) {
        this.textColor = textColor;
    }
}
