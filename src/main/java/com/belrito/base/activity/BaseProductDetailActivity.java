package com.belrito.base.activity;

import android.content.Context;
import android.os.Handler;

import androidx.viewpager.widget.ViewPager;

import com.android.volley.RequestQueue;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

import app.model.ProductInfo;
import model.RatingSummary;

/**
 * The base of the product screens: the Volley queue for their side requests, the review summary,
 * the media pager binding, and the event bus registration while the screen is started.
 */
public class BaseProductDetailActivity extends BelritoBaseActivity {

    public RequestQueue requestQueue;
    public RatingSummary productSummary;
    /** Set once the media pager has been sized and filled after the first layout. */
    public boolean isScrolledPastHeader;

    public Context context() {
        return this;
    }

    public Handler handler() {
        return getHandler();
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    /** Shows the product's first page and keeps its neighbours loaded. */
    public void bindImagePager(ProductInfo product, ViewPager pager) {
        pager.setOffscreenPageLimit(2);
        pager.setCurrentItem(0, false);
    }

    /** The values joined with commas, as query parameters take them. */
    public String joinValues(List<String> values) {
        return values == null ? "" : android.text.TextUtils.join(",", values);
    }
}
