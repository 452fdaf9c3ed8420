package com.belrito.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/** The tab bar row; screens that follow its tabs implement TabListener. */
public class ShopneyTabbar extends LinearLayout {

    public interface TabListener {
    }

    public ShopneyTabbar(Context context) {
        super(context);
    }

    public ShopneyTabbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
