/*
 * Hands an asynchronous result back to the product detail activity by posting a
 * RecommendedProductsTask onto the UI thread, with the success flag and the result values passed
 * as received.
 */
package app.theme5.listener;

import app.checkout.ResultCallback;
import app.handlers.RecommendedProductsTask;

import com.belrito.theme5.activity.Theme5ProductDetailActivity;

public final class ProductDetailResultCallback implements ResultCallback {
    public final Theme5ProductDetailActivity activity;

    public ProductDetailResultCallback(Theme5ProductDetailActivity theme5ProductDetailActivity) {
        this.activity = theme5ProductDetailActivity;
    }

    @Override
    public final void onResult(boolean success, Object... results) {
        // Failure is not filtered here; the task receives both outcomes.
        this.activity.runOnUiThread(new RecommendedProductsTask(this.activity, success, results));
    }
}
