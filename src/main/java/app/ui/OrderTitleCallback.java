/*
 * Writes translated text back into order objects. On success the JSON payload is parsed against
 * the request items. Each "order" entry sets the "title" of a line, or of that line's variant,
 * found by index and subIndex. The same originalItems list, changed in place, is then passed on.
 * On failure the unchanged list is passed on, and the callback gets true in both cases.
 */
package app.ui;

import androidx.annotation.Nullable;

import app.checkout.ResultCallback;
import app.data.OrderItemProperty;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class OrderTitleCallback implements ResultCallback {
    public final ArrayList items;
    public final List originalItems;
    public final ResultCallback callback;

    public OrderTitleCallback(ArrayList items, List originalItems, ResultCallback callback) {
        this.items = items;
        this.originalItems = originalItems;
        this.callback = callback;
    }

    @Override
    public void onResult(boolean success, @Nullable Object... payload) {
        if (success) {
            JSONObject json = (JSONObject) payload[0];
            ArrayList<OrderItemProperty> translated = FeatureSwitch.parseResponse(json, items);
            // orders is the same object as originalItems, so the writes below change the caller's
            // list, not a copy.
            List orders = originalItems;
            for (OrderItemProperty item : translated) {
                // Entries with another type or key are skipped. index picks the order and subIndex
                // picks the line within it; either one out of range throws.
                if (item.type.equals("order")) {
                    if (item.key.equals("keyName")) {
                        String title = item.translatedValue;
                        ca.o_2.d8_2 orderItem = (ca.o_2.d8_2) orders.get(item.index);
                        ca.o_2.i8_2 line = (ca.o_2.i8_2) orderItem.n().p().n().get(item.subIndex);
                        fa.a_2 lineData = line.n();
                        lineData.h.put(lineData.g("title"), title);
                    } else if (item.key.equals("keyVariantType")) {
                        String title = item.translatedValue;
                        ca.o_2.d8_2 orderItem = (ca.o_2.d8_2) orders.get(item.index);
                        ca.o_2.i8_2 line = (ca.o_2.i8_2) orderItem.n().p().n().get(item.subIndex);
                        fa.a_2 variantData = line.n().q();
                        variantData.h.put(variantData.g("title"), title);
                    }
                }
            }
            callback.onResult(true, orders);
        } else {
            callback.onResult(true, originalItems);
        }
    }
}
