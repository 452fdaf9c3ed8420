package com.google.android.exoplayer2.ui;

import android.content.Intent;
import android.view.View;

import com.belrito.theme5.adapter.Theme5ItemListAdapter;

import app.ui.AppNavigationUtils;

/**
 * Click listener group; kind 5: a product cell's quick add button opens the product's detail
 * screen, where its variant and quantity are chosen and added to the cart.
 */
public final class f0_2 implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public f0_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 5:
                Theme5ItemListAdapter.ItemListHolder holder = (Theme5ItemListAdapter.ItemListHolder) target;
                Intent intent = new Intent(view.getContext(), AppNavigationUtils.getActivityClass("productDetail", true));
                intent.putExtra("productId", holder.product.getProductId());
                intent.putExtra("position", 0);
                view.getContext().startActivity(intent);
                return;
        }
    }
}
