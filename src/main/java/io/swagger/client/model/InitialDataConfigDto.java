package io.swagger.client.model;

/**
 * Answer of GET /api/config/initial-data: the store settings, the social media accounts and the
 * app's local pushes (welcome, abandoned cart).
 */
public class InitialDataConfigDto {
    private StoreConfigDto storeConfig;
    private SocialMediaDto socialMedia;
    private java.util.List<app.model.PushMessage> pushMessages;

    public StoreConfigDto getStoreConfig() {
        return storeConfig;
    }

    public SocialMediaDto getSocialMedia() {
        return socialMedia;
    }

    public java.util.List<app.model.PushMessage> getPushMessages() {
        return pushMessages;
    }

    /**
     * The value's text with every line after the first indented by four spaces, "null" for null.
     */
    public String getText(Object value) {
        return value == null ? "null" : value.toString().replace("\n", "\n    ");
    }
}
