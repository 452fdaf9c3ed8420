/*
 * Lowers the quantity in the product detail amount text by one on each click and never goes below
 * 1; the text itself holds the count.
 */
package app.theme5.listener;

import android.view.View;

import com.belrito.theme5.activity.Theme5ProductDetailActivity;

public class QuantityDecrementListener implements View.OnClickListener {

    /**
     * The Activity.
     */
    public final Theme5ProductDetailActivity activity;

    public QuantityDecrementListener(Theme5ProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // parseInt throws if the text is not a plain integer. At 1 or less the text is left
        // unchanged.
        int count = Integer.parseInt(this.activity.amountText.getText().toString());
        if (count > 1) {
            count = count - 1;
            this.activity.amountText.setText(String.valueOf(count));
        }
    }
}
