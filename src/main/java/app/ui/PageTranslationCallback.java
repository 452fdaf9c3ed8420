/*
 * Writes translated texts onto a PageInfo: the page goes to the parent with the items and
 * callback, and each apply call sets either its title or its description.
 */
package app.ui;

import java.util.ArrayList;

import app.checkout.ResultCallback;
import app.data.OrderItemProperty;
import app.model.PageInfo;

/** The page's translated title and description go onto the page. */
public final class PageTranslationCallback extends TextsTranslationCallback {
    public final PageInfo page;

    public PageTranslationCallback(ArrayList<OrderItemProperty> items, PageInfo page, ResultCallback callback) {
        super(items, page, callback);
        this.page = page;
    }

    @Override
    void apply(int index, boolean title, String text) {
        // The index is not read here; the flag alone picks the field.
        if (title) {
            page.setTitle(text);
        } else {
            page.setDescription(text);
        }
    }
}
