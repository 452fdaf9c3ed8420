/*
 * Turns a filter service's JSON sort list into CategoryRealm sort entries, one per array element,
 * in array order.
 */
package filters;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

import app.model.CategoryRealm;

/** Reads the sort options a filter service sends: [{"title", "sortKey", "reverse"}, ...]. */
public final class FilterParser {
    private FilterParser() {
    }

    public static ArrayList<CategoryRealm> parseSortList(String json) {
        ArrayList<CategoryRealm> list = new ArrayList<>();
        // Null or malformed JSON leaves the array null, so the loop is skipped and an empty list
        // is returned.
        JSONArray array = null;
        try {
            array = json == null ? null : new JSONArray(json);
        } catch (JSONException ignored) {
        }
        for (int i = 0; array != null && i < array.length(); i++) {
            JSONObject item = array.optJSONObject(i);
            CategoryRealm sort = new CategoryRealm();
            sort.title = item.optString("title");
            // A missing sortKey stays null rather than becoming an empty string.
            sort.sortKey = item.optString("sortKey", null);
            sort.reverse = item.optBoolean("reverse");
            // descending copies reverse: {"reverse":true} sets both to true, and a missing reverse
            // sets both to false.
            sort.descending = sort.reverse;
            list.add(sort);
        }
        return list;
    }
}
