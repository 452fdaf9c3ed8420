/*
 * Completes a line-item lookup for catalog variants. On success, properties parsed from the
 * JSONObject in args[0] for lineItems are merged into products. Then every variant whose item id
 * equals a product's id receives that product's details. The variants list is passed on with true.
 * On failure, only false is passed on, with no list.
 */
package app.ui;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

import app.checkout.ResultCallback;

public final class LineItemMergeCallback implements ResultCallback {

    public final ArrayList lineItems;
    public final ArrayList products;
    public final List variants;
    public final ResultCallback callback;

    public LineItemMergeCallback(ArrayList lineItems, ArrayList products, List variants, ResultCallback callback) {
        this.lineItems = lineItems;
        this.products = products;
        this.variants = variants;
        this.callback = callback;
    }

    @Override
    public final void onResult(boolean success, Object[] args) {
        if (success) {
            System.currentTimeMillis();
            // args[0] must be a JSONObject on success, or this cast throws ClassCastException.
            List properties = PropertyMapper.parseProperties((JSONObject) args[0], lineItems);
            PropertyMapper.mergeProperties(products, properties);
            Iterator it = products.iterator();
            while (it.hasNext()) {
                app.model.CatalogItem product = (app.model.CatalogItem) it.next();
                // Every product is checked against every variant. With duplicate ids, a variant
                // ends with the details of the last matching product: products A(id 7) then B(id
                // 7) leave a variant with id 7 holding B's details.
                Iterator it2 = variants.iterator();
                while (it2.hasNext()) {
                    app.model.CatalogItem variant = (app.model.CatalogItem) it2.next();
                    if (product.getItemId().equals(variant.getItemId())) {
                        variant.setDetails(product.getDetails());
                    }
                }
            }
            System.currentTimeMillis();
            callback.onResult(true, variants);
        } else {
            // Unlike the other list callbacks, failure here forwards false and no data.
            callback.onResult(false);
        }
    }
}
