package com.belrito.base.activity;

import app.handlers.ProductDetailResultRunnable;
import app.ui.BooleanCallback;

/** The customizer's product fetch: hands the answer and both ids on to the UI thread. */
public final class ProductDetailHolder implements BooleanCallback {
    public final CustomizeProductDetailActivity.DetailHandler listener;
    public final long productId;
    public final long variantId;

    public ProductDetailHolder(CustomizeProductDetailActivity.DetailHandler listener, long productId, long variantId) {
        this.listener = listener;
        this.productId = productId;
        this.variantId = variantId;
    }

    @Override
    public void onComplete(boolean success) {
        listener.activity.runOnUiThread(new ProductDetailResultRunnable(this, success, productId, variantId));
    }
}
