package app.ui;

import android.view.View;

import app.model.FilterOption;

public final class ItemClickListener implements View.OnClickListener {
    public final ProductActions.OptionHolder owner;
    public final FilterOption item;

    public ItemClickListener(ProductActions.OptionHolder owner, FilterOption item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        // Passes the tapped option and this holder's index to the outer adapter's selectOption.
        this.owner.outer.selectOption(this.item, this.owner.index);
    }
}
