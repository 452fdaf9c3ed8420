/*
 * Parses properties from the JSONObject in args[0] for lineItems and hands them to
 * PropertyMapper.updateProperties with items. It then forwards the same list with true. On failure
 * the list is forwarded unchanged, also reported as true.
 */
package app.ui;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import app.checkout.ResultCallback;

public final class ListUpdateCallback implements ResultCallback {

    public final ArrayList lineItems;
    public final List items;
    public final ResultCallback callback;

    public ListUpdateCallback(ArrayList lineItems, List items, ResultCallback callback) {
        this.lineItems = lineItems;
        this.items = items;
        this.callback = callback;
    }

    @Override
    public final void onResult(boolean success, Object[] args) {
        if (success) {
            List properties = PropertyMapper.parseProperties((JSONObject) args[0], lineItems);
            PropertyMapper.updateProperties(items, properties);
            callback.onResult(true, items);
        } else {
            callback.onResult(true, items);
        }
    }
}
