package io.swagger.client.model;

/**
 * A social media account: its type and its link or number.
 */
public class SocialMediaAccountDto {
    private TypeEnum type;
    private String url;

    public TypeEnum getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    /** Kind of account. */
    public enum TypeEnum {
        WHATSAPP, PHONE, EMAIL, INSTAGRAM, FACEBOOK, MESSENGER, APPLE_BUSINESS;

        public String getValue() {
            return name();
        }
    }
}
