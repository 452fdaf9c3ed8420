/*
 * Sends a click on an option row to adapter.outer.selectOption. It passes the clicked option
 * together with the adapter's list.
 */
package app.ui;

import android.view.View;

import app.model.OptionItem;

public class OptionClickListener implements View.OnClickListener {

    public final ProductActions.OptionsAdapter adapter;
    public final OptionItem option;

    public OptionClickListener(ProductActions.OptionsAdapter adapter, OptionItem option) {
        this.adapter = adapter;
        this.option = option;
    }

    @Override
    public void onClick(View v) {
        adapter.outer.selectOption(option, adapter.list);
    }

}
