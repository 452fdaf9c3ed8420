/*
 * Raises the quantity in the product detail amount text by one on each click, reading and writing
 * the count as text, with no upper limit.
 */
package app.theme5.listener;

import android.view.View;

import com.belrito.theme5.activity.Theme5ProductDetailActivity;

public class QuantityIncrementListener implements View.OnClickListener {

    /**
     * The Activity.
     */
    public final Theme5ProductDetailActivity activity;

    public QuantityIncrementListener(Theme5ProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // For example, "3" becomes "4". Text that is not an integer makes parseInt throw.
        int count = Integer.parseInt(this.activity.amountText.getText().toString()) + 1;
        this.activity.amountText.setText(String.valueOf(count));
    }
}
