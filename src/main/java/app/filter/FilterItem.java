package app.filter;

import com.belrito.base.activity.CommonFiltersActivity;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;

/**
 * One value of a filter: key is the filter's id, value what is sent for it (for the storefront,
 * the value's input JSON), type the filter's type; label and count (products with it) are shown.
 */
public class FilterItem implements Serializable {
    public String key;
    public String value;
    public String type;
    /** A rating value matches that rating only, not that rating and above. */
    public boolean exactRating;
    public String label;
    public int count;

    public FilterItem(String key, String value, String type, String label, int count) {
        this.key = key;
        this.value = value;
        this.type = type;
        this.label = label;
        this.count = count;
    }

    /** The storefront's ProductFilter input of a storefront value (its input JSON has one field). */
    public ca.o_2.j9_2 input() {
        try {
            JSONObject input = new JSONObject(value);
            String field = input.keys().next();
            return new ca.o_2.j9_2(field, CommonFiltersActivity.graphQlInput(input.get(field)));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
