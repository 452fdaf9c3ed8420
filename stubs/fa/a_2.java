// Stand-in for the storefront client's response base (a small replacement written from its
// callers): a node backed by a map of field name to value, filled from the JSON answer.
package fa;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class a_2 implements java.io.Serializable {

    /** Field values by key: nodes, lists, strings, numbers and booleans. */
    public final HashMap<String, Object> h = new HashMap<>();

    /** The same field values, under the name the line-item translation writes them. */
    public final HashMap<String, Object> responseData = h;

    /** The key a field is kept under. */
    public String g(String field) {
        return field;
    }

    /** The key a field is kept under, as the line-item translation asks for it. */
    public String fieldKey(String field) {
        return g(field);
    }

    /** The value of a field, or null when the answer did not carry it. */
    public Object e(String field) {
        return h.get(g(field));
    }

    /** Fills this node from a JSON object of the answer. */
    public a_2 read(JSONObject json) throws JSONException {
        Iterator<String> keys = json.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            h.put(key, value(key, json.get(key)));
        }
        return this;
    }

    protected Object value(String key, Object value) throws JSONException {
        if (value instanceof JSONObject) {
            return node(key, (JSONObject) value).read((JSONObject) value);
        }
        if (value instanceof JSONArray) {
            JSONArray array = (JSONArray) value;
            List<Object> list = new ArrayList<>(array.length());
            for (int i = 0; i < array.length(); i++) {
                list.add(value(key, array.get(i)));
            }
            return list;
        }
        return value == JSONObject.NULL ? null : value;
    }

    /** The node a nested object of the given field is read into. */
    protected a_2 node(String key, JSONObject json) {
        return new a_2();
    }
}
