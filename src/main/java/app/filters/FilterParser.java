package app.filters;

import app.filter.FilterItem;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Reads the storefront's product filters and builds the rows a filter page shows. */
public class FilterParser {

    /** The filters of a product connection answer: "filters" (collections) or "productFilters" (search). */
    public static ArrayList<FilterGroup> parse(JSONObject json) {
        ArrayList<FilterGroup> groups = new ArrayList<>();
        JSONArray filters = json.has("filters") ? json.optJSONArray("filters") : json.optJSONArray("productFilters");
        for (int i = 0; filters != null && i < filters.length(); i++) {
            JSONObject filter = filters.optJSONObject(i);
            FilterGroup group = new FilterGroup();
            group.id = filter.optString("id");
            group.label = filter.optString("label");
            group.type = filter.optString("type");
            JSONArray values = filter.optJSONArray("values");
            for (int j = 0; values != null && j < values.length(); j++) {
                JSONObject value = values.optJSONObject(j);
                group.values.add(new FilterItem(group.id, value.optString("input"), group.type, value.optString("label"), value.optInt("count")));
            }
            groups.add(group);
        }
        return groups;
    }

    /** The items by value. */
    public static HashMap<String, FilterItem> toSelectionMap(List<FilterItem> items) {
        HashMap<String, FilterItem> map = new HashMap<>();
        for (FilterItem item : items) {
            map.put(item.value, item);
        }
        return map;
    }

    /**
     * The rows of a group: the values it offers now, then the selected or applied values of it
     * that it no longer offers (with no products), so that they can still be taken off.
     */
    public static ArrayList<FilterItem> buildFilterItems(FilterGroup group, List<FilterItem> selected, Map<String, FilterItem> applied) {
        ArrayList<FilterItem> items = new ArrayList<>(group.values);
        Map<String, FilterItem> offered = toSelectionMap(group.values);
        ArrayList<FilterItem> chosen = new ArrayList<>(selected);
        chosen.addAll(applied.values());
        for (FilterItem item : chosen) {
            if (group.id.equals(item.key) && !offered.containsKey(item.value)) {
                offered.put(item.value, item);
                items.add(new FilterItem(item.key, item.value, item.type, item.label, 0));
            }
        }
        return items;
    }
}
