package com.appsflyer.internal;

import app.ui.ProductListCallback;

/**
 * A product page that came back with GraphQL errors and no data (kind 3), or whose request failed
 * (m_2, kind 3): the list gets an empty page, with no cursor and no next page.
 */
public class l_2 implements Runnable {
    public final ProductListCallback callback;
    public final int kind;

    public l_2(ProductListCallback callback, int kind) {
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void run() {
        callback.onLoaded(null, null, 0, Boolean.FALSE, null, 0);
    }
}
