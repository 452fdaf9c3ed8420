package com.belrito.base.adapter;

import android.content.Context;

import java.util.ArrayList;

import app.model.ProductInfo;

/** The product cells of the product screen's recommended and recently viewed rows; a tap opens the product. */
public class RecommendedProductsAdapter extends BasketWidgetAdapter {
    /** Set when a listed product is not stored locally. */
    public boolean hasUncachedProducts;

    public RecommendedProductsAdapter(Context context, ArrayList<ProductInfo> products) {
        super(context, products);
    }
}
