package io.swagger.client.model;

/**
 * An image or video of a showcase item or detail.
 */
public class MediaDto {
    private String url;
    private String type;

    /** Media URL. */
    public String getUrl() {
        return url;
    }

    /** IMAGE or VIDEO. */
    public String getType() {
        return type;
    }
}
