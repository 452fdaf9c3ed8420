package com.google.android.exoplayer2.ui;

import android.view.View;

import com.belrito.theme5.activity.Theme5ProductDetailActivity;

import app.ui.AnalyticsEvents;
import app.ui.OrderReviewPrefs;
import io.realm.Realm;

/**
 * An app click listener (not part of ExoPlayer): case 2, the product page's favorite button, adds
 * the product to the favorites or takes it out.
 */
public final class FavoriteToggleClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public FavoriteToggleClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        Theme5ProductDetailActivity activity = (Theme5ProductDetailActivity) target;
        boolean favorite = !activity.product.isFavorite();
        OrderReviewPrefs.setFavorite(Realm.getDefaultInstance(), activity.product, favorite);
        activity.getFavoriteView().setFavorite(favorite);
        AnalyticsEvents.getInstance().trackWishlistToggled(activity.product);
    }
}
