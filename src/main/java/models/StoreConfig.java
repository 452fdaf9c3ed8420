/*
 * Describes the shop's basket widgets: whether the cart widget is on, its settings, and the list
 * of WidgetItem entries.
 */
package models;

import io.realm.RealmList;

/**
 * The basket widgets set up for the shop.
 */
public class StoreConfig {
    public boolean cartWidgetEnabled;
    public WidgetSettings widgetSettings;
    public RealmList<WidgetItem> widgets;

    public boolean isCartWidgetEnabled() {
        return cartWidgetEnabled;
    }

    public WidgetSettings getWidgetSettings() {
        return widgetSettings;
    }

    public RealmList<WidgetItem> getWidgets() {
        return widgets;
    }

    public static class WidgetSettings {
        /**
         * This is a primitive boolean, so an unset value reads as false.
         */
        public boolean onlyForEmptyCart;

        public boolean isOnlyForEmptyCart() {
            return onlyForEmptyCart;
        }
    }
}
