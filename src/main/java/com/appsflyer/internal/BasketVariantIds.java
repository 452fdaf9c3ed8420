package com.appsflyer.internal;

import com.belrito.BelritoApplication;

import java.util.Iterator;

/** Outlined walk over the basket: the variant ids it holds, in the order added. */
public final class BasketVariantIds {

    private BasketVariantIds() {
    }

    public static Iterator<String> basketVariantIds(BelritoApplication application) {
        return application.getBasketQuantities().keySet().iterator();
    }
}
