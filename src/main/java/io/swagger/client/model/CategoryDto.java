package io.swagger.client.model;

/**
 * A category of the shop with the title the app shows for it.
 */
public class CategoryDto {
    private String id;
    private String title;

    /** Category id. */
    public String getId() {
        return id;
    }

    /** Display title. */
    public String getTitle() {
        return title;
    }
}
