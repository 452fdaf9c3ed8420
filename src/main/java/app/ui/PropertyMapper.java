package app.ui;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import app.data.OrderItemProperty;
import app.model.CatalogItem;
import app.model.SocialAccount;
import app.model.SocialMediaSettings;

/** Reads a translation answer into the texts sent and puts the translations into the models. */
public final class PropertyMapper {
    private PropertyMapper() {
    }

    /** The answer's "strings", in the order sent, become the sent entries' translatedValue. */
    public static ArrayList<OrderItemProperty> readProperties(JSONObject answer, ArrayList<OrderItemProperty> sent) {
        JSONArray strings = answer.optJSONArray("strings");
        for (int i = 0; strings != null && i < strings.length() && i < sent.size(); i++) {
            sent.get(i).translatedValue = strings.optString(i);
        }
        return sent;
    }

    public static ArrayList<OrderItemProperty> parseProperties(JSONObject answer, ArrayList<OrderItemProperty> sent) {
        return readProperties(answer, sent);
    }

    /** Each translated text becomes the details of the item at its place. */
    public static void mergeProperties(List<? extends CatalogItem> items, List<OrderItemProperty> properties) {
        for (OrderItemProperty property : properties) {
            if (property.translatedValue != null) {
                items.get(property.index).setDetails(property.translatedValue);
            }
        }
    }

    public static void updateProperties(List<? extends CatalogItem> items, List<OrderItemProperty> properties) {
        mergeProperties(items, properties);
    }

    public static void replaceProperties(List<? extends CatalogItem> items, List<OrderItemProperty> properties) {
        mergeProperties(items, properties);
    }

    /** Each translated text goes to the account at its place. */
    public static void applyProperties(SocialMediaSettings settings, List<OrderItemProperty> properties) {
        for (OrderItemProperty property : properties) {
            SocialAccount account = property.index == 1 ? settings.getFirstAccount() : settings.getSecondAccount();
            if (account != null && property.translatedValue != null) {
                account.setTitle(property.translatedValue);
            }
        }
    }
}
