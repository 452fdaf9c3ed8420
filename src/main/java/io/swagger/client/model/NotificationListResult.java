package io.swagger.client.model;

/**
 * A notification; data is the push payload as a JSON object.
 */
public class NotificationListResult {
    private String id;
    private String title;
    private String body;
    private String date;
    private Object data;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getBody() {
        return body;
    }

    public String getDate() {
        return date;
    }

    public Object getData() {
        return data;
    }
}
