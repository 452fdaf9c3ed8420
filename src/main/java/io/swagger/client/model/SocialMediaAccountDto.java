package io.swagger.client.model;

/**
 * A social media account: its type (INSTAGRAM, FACEBOOK, WHATSAPP, PHONE, APPLE_BUSINESS, ...)
 * and its link or number.
 */
public class SocialMediaAccountDto {
    private String type;
    private String url;

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }
}
