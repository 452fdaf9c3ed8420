package app.filters;

import android.text.TextUtils;

import app.filter.FilterItem;
import app.model.ProductInfo;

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

    // The search service's answer: "items" (one page of products), "totalItems", "startIndex",
    // "itemsPerPage" and "facets" (attribute, title, buckets of value and count).

    /** The products of a search service answer; null when it holds none. */
    public static ArrayList<ProductInfo> parseProducts(JSONObject json) {
        JSONArray items = json.optJSONArray("items");
        if (items == null) {
            return null;
        }
        ArrayList<ProductInfo> products = new ArrayList<>();
        for (int i = 0; i < items.length(); i++) {
            JSONObject item = items.optJSONObject(i);
            ProductInfo product = new ProductInfo();
            product.setId("gid://shopify/Product/" + item.optString("product_id"));
            product.setTitle(item.optString("title"));
            product.setVendor(item.optString("vendor", null));
            product.setProductType(item.optString("product_type", null));
            product.setImageUrl(item.optString("image_link", null));
            product.setUrl(item.optString("link", null));
            if (!TextUtils.isEmpty(item.optString("price"))) {
                product.setPrice(Double.valueOf(item.optString("price")));
            }
            product.setAvailable(true);
            products.add(product);
        }
        return products;
    }

    /** Whether pages follow the given one (counted from 1). */
    public static Paging parsePaging(JSONObject json, int page) {
        Paging paging = new Paging();
        paging.hasNextPage = Math.max(page, 1) * json.optInt("itemsPerPage", 10) < json.optInt("totalItems");
        return paging;
    }

    /** Whether products follow this answer's page. */
    public static Boolean parseHasNextPage(JSONObject json) {
        JSONArray items = json.optJSONArray("items");
        return json.optInt("startIndex") + (items == null ? 0 : items.length()) < json.optInt("totalItems");
    }

    /** The facets of a search service answer as filter groups. */
    public static ArrayList<FilterGroup> parseFilters(JSONObject json) {
        ArrayList<FilterGroup> groups = new ArrayList<>();
        JSONArray facets = json.optJSONArray("facets");
        for (int i = 0; facets != null && i < facets.length(); i++) {
            JSONObject facet = facets.optJSONObject(i);
            FilterGroup group = new FilterGroup();
            group.id = facet.optString("attribute");
            group.label = facet.optString("title");
            group.type = "LIST";
            JSONArray buckets = facet.optJSONArray("buckets");
            for (int j = 0; buckets != null && j < buckets.length(); j++) {
                JSONObject bucket = buckets.optJSONObject(j);
                group.values.add(new FilterItem(group.id, bucket.optString("value"), group.type, bucket.optString("value"), bucket.optInt("count")));
            }
            groups.add(group);
        }
        return groups;
    }

    public static class Paging {
        public Boolean hasNextPage;
    }
}
