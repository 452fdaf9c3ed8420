/*
 * Gson-mapped chat message, used both as the body of addMessage and as the decoded answer and chat
 * content. Which fields matter depends on type. The setters cover what the app sends: text, image
 * URL, product id, chat, device and visitor. Ids, sender, status, dates and the product title,
 * image and price have only getters.
 */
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
    /**
     * Dates stay as the server's text; the client's DateTime adapter applies only to DateTime
     * fields.
     */
    private String updateDate;
    private String createDate;
    private String text;
    /**
     * Sent as the constant name, e.g. TEXT. An unknown name from the server decodes to null, so
     * readers must handle a null type.
     */
    private TypeEnum type;

    public String getVisitorId() {
        return visitorId;
    }

    public String getId() {
        return id;
    }

    public String getChatId() {
        return chatId;
    }

    public String getProductTitle() {
        return productTitle;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getProductImage() {
        return productImage;
    }

    public String getProductId() {
        return productId;
    }

    public String getProductPrice() {
        return productPrice;
    }

    public String getSenderName() {
        return senderName;
    }

    public String getStatus() {
        return status;
    }

    public String getUpdateDate() {
        return updateDate;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getText() {
        return text;
    }

    public TypeEnum getType() {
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
        /**
         * getValue returns name(), the same text Gson writes and expects for each constant.
         */
        TEXT, IMAGE, PRODUCT, LINK, BASKET;

        public String getValue() {
            return name();
        }
    }
}
