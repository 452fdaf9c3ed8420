package app.model;

/**
 * A message of a chat conversation; it may carry a product, a link or a photo.
 */
public class ChatMessage {
    public String id;
    public String chatId;
    public String text;
    public String deviceId;
    public String visitorId;
    public String type;
    public String imageUrl;
    public String linkUrl;
    public String productId;
    public String productHandle;
    public String productTitle;
    public String productImage;
    public String productPrice;
    public String senderName;
    public String status;
    public String createDate;
    public String updateDate;
}
