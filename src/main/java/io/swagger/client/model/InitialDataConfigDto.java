package io.swagger.client.model;

/**
 * Answer of GET /api/config/initial-data: the store settings and the social media accounts.
 */
public class InitialDataConfigDto {
    private StoreConfigDto storeConfig;
    private SocialMediaDto socialMedia;

    public StoreConfigDto getStoreConfig() {
        return storeConfig;
    }

    public SocialMediaDto getSocialMedia() {
        return socialMedia;
    }

    /**
     * The value's text with every line after the first indented by four spaces, "null" for null.
     */
    public String getText(Object value) {
        return value == null ? "null" : value.toString().replace("\n", "\n    ");
    }
}
