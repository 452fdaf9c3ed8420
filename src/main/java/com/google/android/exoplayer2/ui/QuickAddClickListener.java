package com.google.android.exoplayer2.ui;

import android.view.View;

import com.belrito.base.activity.BelritoBaseActivity;
import com.belrito.base.fragment.QuickAddToCartBottomSheetFragment;
import com.belrito.theme5.adapter.Theme5ItemListAdapter;

import app.model.ProductInfo;
import app.ui.AppNavigationUtils;
import app.ui.OrderReviewPrefs;
import io.realm.Realm;

/**
 * An app click listener (not part of ExoPlayer); kind 5: a product cell's quick add button. A product with several
 * variants opens the quick add sheet to choose one; the only variant of the others is added at once.
 */
public final class QuickAddClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public QuickAddClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 5:
                Theme5ItemListAdapter.ItemListHolder holder = (Theme5ItemListAdapter.ItemListHolder) target;
                BelritoBaseActivity activity = (BelritoBaseActivity) view.getContext();
                ProductInfo product = OrderReviewPrefs.findProduct(Realm.getDefaultInstance(), holder.product.getProductId());
                if (product.getVariants().size() > 1) {
                    QuickAddToCartBottomSheetFragment.newInstance(product.getProductId())
                            .show(activity.getSupportFragmentManager(), "QuickAddToCart");
                } else {
                    AppNavigationUtils.addToCart(activity, product, product.getVariants().get(0), null, 1,
                            null, null, null, "QuickAddToCart");
                }
                return;
        }
    }
}
