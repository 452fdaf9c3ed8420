/*
 * Handles the variant or cart button on the product detail screen. With a product id and a chosen
 * variant, it opens the customize product screen for them. Otherwise it scrolls the detail view to
 * the variant section and highlights it so a variant can be picked.
 */
package app.theme5.listener;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.belrito.base.activity.CustomizeProductDetailActivity;
import com.belrito.theme5.activity.Theme5ProductDetailActivity;

import app.ui.AppNavigationUtils;

public class VariantOrCartClickListener implements View.OnClickListener {

    /**
     * The Activity.
     */
    public final Theme5ProductDetailActivity activity;

    /**
     * The product id.
     */
    public final String productId;

    public VariantOrCartClickListener(Theme5ProductDetailActivity activity, String productId) {
        this.activity = activity;
        this.productId = productId;
    }

    @Override
    public void onClick(View view) {
        // A non-empty product id and a selected variant are both required; if either is missing,
        // the click falls to the scroll branch.
        if (!TextUtils.isEmpty(this.productId) && this.activity.selectedVariant != null) {
            Intent detailIntent = new Intent(this.activity, CustomizeProductDetailActivity
                    .class);
            detailIntent.putExtra("productId", this.productId);
            // The variant id is wrapped in fa.e_2, reduced to a number by extractNumericId and
            // sent as the string extra "chooseVariant".
            detailIntent.putExtra("chooseVariant", String.valueOf(AppNavigationUtils.extractNumericId(
                    new fa.e_2(this.activity.selectedVariant.getId()))));
            this.activity.startActivity(detailIntent);
        } else {
            // No variant chosen yet: scroll to the variant section and highlight it
            this.activity.detailScroll.smoothScrollTo(0, this.activity.variantBackground.getTop() - AppNavigationUtils.dpToPx(this.activity.getActivityContext(), 100));
            // The scroll above stops 100 dp before the top of the variant section, leaving that
            // margin above it while the section is highlighted.
            AppNavigationUtils.highlightView(this.activity.variantBackground);
        }
    }
}
