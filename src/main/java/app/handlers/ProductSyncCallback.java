package app.handlers;

import android.view.View;

import com.belrito.base.activity.DetailTabDescriptionActivity;

import app.model.ProductInfo;
import app.ui.BooleanCallback;
import app.ui.OrderReviewPrefs;
import io.realm.Realm;

/**
 * The end of the fetch of a product that a tab's link named by its handle (kind 0): on the UI
 * thread the progress hides and the stored product opens.
 */
public final class ProductSyncCallback implements BooleanCallback {
    public final DetailTabDescriptionActivity activity;
    public final String handle;
    public final int kind;

    public ProductSyncCallback(DetailTabDescriptionActivity activity, String handle, int kind) {
        this.activity = activity;
        this.handle = handle;
        this.kind = kind;
    }

    @Override
    public void onComplete(boolean success) {
        activity.runOnUiThread(() -> {
            activity.getProgressView().setVisibility(View.GONE);
            ProductInfo product = OrderReviewPrefs.getProductByHandle(Realm.getDefaultInstance(), handle);
            if (success && product != null) {
                activity.openProduct(product);
            }
        });
    }
}
