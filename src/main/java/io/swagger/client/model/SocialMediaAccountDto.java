package io.swagger.client.model;

/**
 * A social media account: its type (INSTAGRAM, FACEBOOK, WHATSAPP, PHONE, APPLE_BUSINESS, ...)
 * its link or number, and the text shown with it.
 */
public class SocialMediaAccountDto {
    private String type;
    private String url;
    private String title;

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }
}
