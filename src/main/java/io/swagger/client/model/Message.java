package io.swagger.client.model;

/**
 * A chat message: text, image, product or link.
 */
public class Message {
    private String visitorId;
    private String id;
    private String chatId;
    private String productTitle;
    private String deviceId;
    private String imageUrl;
    private String productImage;
    private String productId;
    private String productPrice;
    private String senderName;
    private String status;
    private String updateDate;
    private String createDate;
    private String text;
    private TypeEnum type;

    public String a() {
        return visitorId;
    }

    public String b() {
        return id;
    }

    public String c() {
        return chatId;
    }

    public String d() {
        return productTitle;
    }

    public String e() {
        return deviceId;
    }

    public String f() {
        return imageUrl;
    }

    public String g() {
        return productImage;
    }

    public String h() {
        return productId;
    }

    public String i() {
        return productPrice;
    }

    public String j() {
        return senderName;
    }

    public String k() {
        return status;
    }

    public String l() {
        return updateDate;
    }

    public String m() {
        return createDate;
    }

    public String n() {
        return text;
    }

    public TypeEnum o() {
        return type;
    }

    public Message setChatId(String chatId) {
        this.chatId = chatId;
        return this;
    }

    public Message setText(String text) {
        this.text = text;
        return this;
    }

    public Message setType(TypeEnum type) {
        this.type = type;
        return this;
    }

    public Message setDeviceId(String deviceId) {
        this.deviceId = deviceId;
        return this;
    }

    public Message setVisitorId(String visitorId) {
        this.visitorId = visitorId;
        return this;
    }

    public Message setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
        return this;
    }

    public Message setProductId(String productId) {
        this.productId = productId;
        return this;
    }

    /** Kind of message. */
    public enum TypeEnum {
        TEXT, IMAGE, PRODUCT, LINK, BASKET;

        public String getValue() {
            return name();
        }
    }
}
