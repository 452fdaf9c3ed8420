/*
 * Gson-mapped chat record. The backend fills id, dates and status in its answers, while the app
 * sets only device, visitor and messages before POST /api/chat.
 */
package io.swagger.client.model;

import java.util.List;

/**
 * A chat of a visitor with the shop, with its messages.
 */
public class Chat {
    private String id;
    private List<Message> messages;
    private String createDate;
    private String deviceId;
    /**
     * Gson matches the JSON text to the constant names exactly; a name not among them decodes to
     * null.
     */
    private StatusEnum status;
    private String visitorId;

    public String getId() {
        return id;
    }

    public List<Message> getMessages() {
        return messages;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public StatusEnum getStatus() {
        return status;
    }

    public String getVisitorId() {
        return visitorId;
    }

    /**
     * The setters return this, so a request body can be built in one chain.
     */
    public Chat setDeviceId(String deviceId) {
        this.deviceId = deviceId;
        return this;
    }

    public Chat setMessages(List<Message> messages) {
        this.messages = messages;
        return this;
    }

    public Chat setVisitorId(String visitorId) {
        this.visitorId = visitorId;
        return this;
    }

    /** State of the chat. */
    public enum StatusEnum {
        OPEN, CLOSED;

        public String getValue() {
            return name();
        }
    }
}
