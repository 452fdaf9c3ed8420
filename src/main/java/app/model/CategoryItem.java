package app.model;

/**
 * A category entry of a list, by its category id.
 */
public class CategoryItem extends CatalogItem {
    private String categoryId;
    private String title;

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /** A category's translated details are its title, merged by its category id. */
    @Override
    public String getItemId() {
        return categoryId;
    }

    @Override
    public String getDetails() {
        return title;
    }

    @Override
    public void setDetails(String details) {
        this.title = details;
    }
}
