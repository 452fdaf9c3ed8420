package app.ui;

import android.view.View;

import app.model.OptionItem;

/**
 * Selecting an option passes the adapter's whole list, not just the chosen option.
 */
public class OptionClickListener implements View.OnClickListener {

    public final ProductActions.OptionsAdapter holder;
    public final OptionItem option;

    public OptionClickListener(ProductActions.OptionsAdapter holder, OptionItem option) {
        this.holder = holder;
        this.option = option;
    }

    @Override
    public void onClick(View v) {
        holder.outer.selectOption(option, holder.list);
    }

}
