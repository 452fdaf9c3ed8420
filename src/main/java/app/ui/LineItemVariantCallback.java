/*
 * Writes titles from a line-item response into the variants list. The properties are read from the
 * JSONObject in values[0] for lineItems. Only properties of type "checkoutLineItem" are used. For
 * those, "keyName" sets the title of the entry at prop.index and "keyVariantType" sets the title
 * of that entry's variant. Other keys are ignored. Both outcomes forward true with the same list.
 */
package app.ui;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import app.checkout.ResultCallback;
import ca.o_2;
import fa.a_2;

public class LineItemVariantCallback implements ResultCallback {
    public final ArrayList lineItems;
    public final List variants;
    public final ResultCallback callback;

    public LineItemVariantCallback(ArrayList lineItems, List variants, ResultCallback callback) {
        this.lineItems = lineItems;
        this.variants = variants;
        this.callback = callback;
    }

    @Override
    public void onResult(boolean success, @Nullable Object... values) {
        if (success) {
            ArrayList<app.data.OrderItemProperty> properties = PropertyMapper.readProperties((JSONObject) values[0], lineItems);
            for (app.data.OrderItemProperty prop : properties) {
                // A property with a null type or key throws here, since equals is called on the
                // property's field.
                if (prop.type.equals("checkoutLineItem")) {
                    if (prop.key.equals("keyName")) {
                        String value = prop.value;
                        // prop.index must be a valid position in variants and that element must be
                        // an o_2.OrderLineItem, otherwise this line throws.
                        a_2 lineItem = (o_2.OrderLineItem) variants.get(prop.index);
                        lineItem.responseData.put(lineItem.fieldKey("title"), value);
                    } else if (prop.key.equals("keyVariantType")) {
                        String value = prop.value;
                        a_2 variant = ((o_2.OrderLineItem) variants.get(prop.index)).getVariant();
                        variant.responseData.put(variant.fieldKey("title"), value);
                    }
                }
            }
            callback.onResult(true, variants);
        } else {
            // Failure is reported as success with the list unchanged, so the downstream callback
            // never receives false from here.
            callback.onResult(true, variants);
        }
    }
}
