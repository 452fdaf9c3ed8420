package app.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;

import app.model.ProductInfo;

/**
 * The end of a product fetch that a web page's script asked for (kind 1): on the UI thread the
 * loading dialog closes and the stored product's screen opens on the variant.
 */
public final class ProductFetchCallback implements BooleanCallback {
    public final Activity activity;
    public final AlertDialog dialog;
    public final String variantId;
    public final String productId;
    public final int kind;

    public ProductFetchCallback(Activity activity, AlertDialog dialog, String variantId, String productId, int kind) {
        this.activity = activity;
        this.dialog = dialog;
        this.variantId = variantId;
        this.productId = productId;
        this.kind = kind;
    }

    @Override
    public void onComplete(boolean success) {
        activity.runOnUiThread(() -> {
            dialog.dismiss();
            ProductInfo product = OrderReviewPrefs.findProduct(AppNavigationUtils.encodeProductId(productId));
            if (success && product != null) {
                Intent intent = new Intent(activity, AppNavigationUtils.getActivityClass("productDetail", true));
                intent.putExtra("productId", product.getId());
                intent.putExtra("variantId", variantId);
                activity.startActivity(intent);
            }
        });
    }
}
