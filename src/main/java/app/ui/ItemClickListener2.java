/*
 * Does the same as ItemActionClickListener: on each click it reads the item's id, name and type at
 * that moment and passes them, with the item itself, to onItemSelected.
 */
package app.ui;

import app.model.ProductItem;

import android.view.View;

/**
 * Click listener that delegates to ProductActions.onItemSelected() with item details.
 *
 */
public final class ItemClickListener2 implements View.OnClickListener {
    public final ProductActions presenter;
    public final ProductItem item;

    public ItemClickListener2(ProductActions presenter, ProductItem item) {
        this.presenter = presenter;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        presenter.onItemSelected(
                item.getItemId(),
                item.getItemName(),
                item.getItemType(),
                item);
    }
}
