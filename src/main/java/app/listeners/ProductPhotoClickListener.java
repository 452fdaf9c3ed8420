/*
 * On click, opens the screen registered under "showPhoto" for the adapter's product at this photo
 * index and expects a result with request code 1. Nothing happens when no activity class is
 * registered for that key.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.belrito.base.adapter.ProductDetailImagePagerAdapter;

import java.util.Objects;

import app.ui.AppNavigationUtils;

public final class ProductPhotoClickListener implements View.OnClickListener {

    public final ProductDetailImagePagerAdapter adapter;

    public final int position;

    @Override
    public final void onClick(View view) {
        ProductDetailImagePagerAdapter productDetailImagePagerAdapter = this.adapter;
        int position = this.position;
        // Throws NullPointerException at once if the listener was built without an adapter.
        Objects.requireNonNull(productDetailImagePagerAdapter);
        Class<?> activityClass = AppNavigationUtils.getActivityClass("showPhoto", false);
        if (activityClass != null) {
            Intent intent = new Intent(productDetailImagePagerAdapter.context, activityClass);
            intent.putExtra("productId", productDetailImagePagerAdapter.product.getProductId());
            intent.putExtra("position", position);
            // Price is sent as an empty string and salePrice as null, so the photo screen gets no
            // usable price from this listener.
            intent.putExtra("price", "");
            intent.putExtra("salePrice", (String) null);
            productDetailImagePagerAdapter.context.startActivityForResult(intent, 1);
        }
    }

    public ProductPhotoClickListener(ProductDetailImagePagerAdapter productDetailImagePagerAdapter, int position) {
        this.adapter = productDetailImagePagerAdapter;
        this.position = position;
    }
}
