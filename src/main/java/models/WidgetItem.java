package models;

/**
 * A basket widget: its type (FAVORITE, RECENTLY_VIEWED, FEATURED), whether it is active, and its payload.
 */
public class WidgetItem {
    public String type;
    public boolean active;
    public String payload;

    public String getType() {
        return type;
    }

    public boolean isActive() {
        return active;
    }

    public String getPayload() {
        return payload;
    }
}
