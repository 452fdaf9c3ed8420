package model;

/**
 * A chat conversation with its messages.
 */
public class ChatThread {
    public String id;
    public String visitorId;
    public String deviceId;
    public java.util.ArrayList<app.model.ChatMessage> messages;
}
