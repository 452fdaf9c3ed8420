package com.google.android.exoplayer2.ui;

import android.view.View;

import com.belrito.BelritoApplication;
import com.belrito.base.activity.CommonChooseAdressActivity;
import com.belrito.theme5.adapter.Theme5ItemListAdapter;

import app.ui.AnalyticsEvents;
import app.ui.OrderReviewPrefs;
import io.realm.Realm;

/** Click listener group; kind 1: the address book's shipping section is chosen; kind 4: a product cell's heart adds the product to favorites or removes it (and reports it). */
public final class g0_2 implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public g0_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 1:
                // the address book's shipping section: addresses instead of the pickup locations
                CommonChooseAdressActivity activity = (CommonChooseAdressActivity) target;
                BelritoApplication.instance.deliveryMethod = 0;
                activity.scrollView.setVisibility(View.VISIBLE);
                activity.pickUpListRootLy.setVisibility(View.GONE);
                activity.setSectionSelected(activity.sectionShippingIv, activity.sectionShippingTv);
                activity.setSectionUnselected(activity.sectionPickupIv, activity.sectionPickupTv);
                return;
            case 4:
                Theme5ItemListAdapter.ItemListHolder holder = (Theme5ItemListAdapter.ItemListHolder) target;
                boolean favorite = !holder.product.isFavorite();
                OrderReviewPrefs.setFavorite(Realm.getDefaultInstance(), holder.product, favorite);
                holder.favoriteView.setFavorite(favorite);
                AnalyticsEvents.getInstance().trackWishlistToggled(holder.product);
                return;
        }
    }
}
