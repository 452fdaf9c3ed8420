/*
 * Holds an adapter, a title view and a featured-product holder, so that a later call with a
 * product list and a title can pass all five to a FeaturedProductRunnable run on the UI thread.
 */
package app.listeners;

import com.belrito.base.activity.BelritoBaseActivity;
import com.belrito.base.adapter.CommonBasketAdapter2;
import com.belrito.base.view.BelritoTextView;

import java.util.List;

public final class FeaturedProductUpdater {

	public final CommonBasketAdapter2 adapter;
	public final BelritoTextView titleView;
	public final CommonBasketAdapter2.FeaturedProductHolder holder;

	/**
	 * May be called from any thread, because the work is posted with runOnUiThread; the adapter's
	 * context must be the activity type it is cast to, or the cast throws.
	 */
	public final void updateFeatured(List products, String title) {
		final CommonBasketAdapter2 commonBasketAdapter2 = this.adapter;
		final BelritoTextView view = this.titleView;
		final CommonBasketAdapter2.FeaturedProductHolder holder = this.holder;
		((BelritoBaseActivity) commonBasketAdapter2.context).runOnUiThread(new FeaturedProductRunnable(commonBasketAdapter2, products, title, view, holder));
	}

	public FeaturedProductUpdater(CommonBasketAdapter2 commonBasketAdapter2, BelritoTextView view, CommonBasketAdapter2.FeaturedProductHolder holder) {
		this.adapter = commonBasketAdapter2;
		this.titleView = view;
		this.holder = holder;
	}
}
