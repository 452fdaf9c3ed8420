/*
 * Removes one product from the current filter selection. It clears the entry under the item's id
 * in the FilterSelection singleton, then asks the outer ProductActions to remove that single id.
 */
package app.ui;

import android.view.View;

import app.model.ProductInfo;

public final class SelectionClickListener implements View.OnClickListener {
    public final ProductActions.SelectedHolder owner;
    public final ProductInfo item;

    public SelectionClickListener(ProductActions.SelectedHolder owner, ProductInfo item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        ProductActions adapter = this.owner.outer;
        FilterSelection.getInstance().put(item.getId(), null);
        adapter.removeSelections(new String[]{item.getId()});
    }
}
