/*
 * Holds one analytics event as public fields that callers fill in directly; only the label also
 * has a setter. The two nested enums list the action and category names, while the fields
 * themselves are plain strings.
 */
package app.model;

/**
 * An analytics event: action, category, label and value, sent by AnalyticsManager.
 */
public class AnalyticsEvent {
    public String action;
    public String category;
    public String label;
    /**
     * A boxed Float, so an event can carry no value at all (null) rather than a zero.
     */
    public Float value;
    public String platform;

    public void setLabel(String label) {
        this.label = label;
    }

    public enum EventAction {
        ABANDON_CART_OPENED,
        ADDRESS_CREATED,
        ADDRESS_EDITED,
        ADD_BASKET,
        CHECKOUT_TYPE,
        FAVOURITE,
        MENU_ITEM_VIEW,
        ORDER_REORDER,
        ORDER_SHIPMENT_TRACKED,
        PAGE_VIEW,
        PUSH_NOTIFICATION_OPENED,
        SEARCH,
        SHARE,
        SHOWCASE_ITEM_VIEW,
        SIGNUP,
        UNFAVOURITE
    }

    public enum EventCategory {
        APPLICATION,
        BASKET,
        CHECKOUT,
        MENU,
        NOTIFICATION,
        ORDER,
        PAGE,
        PRODUCT,
        QUICK_ACTION,
        SHOWCASE
    }
}
