/*
 * Each translated text the base callback hands to apply is written onto the ProductInfo at its
 * index, and this same list is what the base passes on as its result.
 */
package app.ui;

import java.util.ArrayList;
import java.util.List;

import app.checkout.ResultCallback;
import app.data.OrderItemProperty;
import app.model.ProductInfo;

/** The translated titles and descriptions go to the products at their places. */
public final class ProductTranslationCallback extends TextsTranslationCallback {
    public final List<ProductInfo> products;

    public ProductTranslationCallback(ArrayList<OrderItemProperty> items, List<ProductInfo> products, ResultCallback callback) {
        super(items, products, callback);
        this.products = products;
    }

    @Override
    void apply(int index, boolean title, String text) {
        // title is true only for keyName entries, and any other key becomes the description.
        if (title) {
            products.get(index).setTitle(text);
        } else {
            products.get(index).setDescription(text);
        }
    }
}
