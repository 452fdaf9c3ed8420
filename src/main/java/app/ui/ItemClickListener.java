/*
 * Forwards a click on a filter option to the holder's outer ProductActions, which selects that
 * item at the holder's index.
 */
package app.ui;

import android.view.View;

import app.filter.FilterItem;

public final class ItemClickListener implements View.OnClickListener {
    public final ProductActions.OptionHolder owner;
    public final FilterItem item;

    public ItemClickListener(ProductActions.OptionHolder owner, FilterItem item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        this.owner.outer.selectOption(this.item, this.owner.index);
    }
}
