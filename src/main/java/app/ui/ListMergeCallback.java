/*
 * Reads properties from the JSONObject in values[0] for lineItems and applies them to items
 * through PropertyMapper.updateProperties. It then forwards the same items list with true. On
 * failure the items are forwarded untouched, still with true, so the downstream callback cannot
 * tell the two outcomes apart.
 */
package app.ui;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import app.checkout.ResultCallback;

public class ListMergeCallback implements ResultCallback {
    public final ArrayList lineItems;
    public final List items;
    public final ResultCallback callback;

    public ListMergeCallback(ArrayList lineItems, List items, ResultCallback callback) {
        this.lineItems = lineItems;
        this.items = items;
        this.callback = callback;
    }

    @Override
    public void onResult(boolean success, @Nullable Object... values) {
        if (success) {
            ArrayList<app.data.OrderItemProperty> properties = PropertyMapper.readProperties((JSONObject) values[0], lineItems);
            PropertyMapper.updateProperties(items, properties);
            callback.onResult(true, items);
        } else {
            callback.onResult(true, items);
        }
    }
}
