package com.appsflyer.internal;

import app.ui.ProductListCallback;

/** A product page whose request failed (kind 3): an empty page, as l_2 gives it. */
public final class m_2 extends l_2 {

    public m_2(ProductListCallback callback, int kind) {
        super(callback, kind);
    }
}
