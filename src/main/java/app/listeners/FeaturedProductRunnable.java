package app.listeners;

import com.belrito.base.adapter.CommonBasketAdapter2;
import com.belrito.base.view.BelritoTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the featured widget's products (the featured collection's) and its title in the basket
 * row; with no products (a failed query) the row collapses as an empty widget does.
 */
public final class FeaturedProductRunnable implements Runnable {
    public final CommonBasketAdapter2 adapter;
    public final List products;
    public final String title;
    public final BelritoTextView titleView;
    public final CommonBasketAdapter2.FeaturedProductHolder holder;

    public FeaturedProductRunnable(CommonBasketAdapter2 adapter, List products, String title, BelritoTextView titleView, CommonBasketAdapter2.FeaturedProductHolder holder) {
        this.adapter = adapter;
        this.products = products;
        this.title = title;
        this.titleView = titleView;
        this.holder = holder;
    }

    @Override
    public void run() {
        titleView.setText(title == null ? "" : title);
        adapter.bindWidget(products == null ? new ArrayList<>() : new ArrayList<>(products), holder.itemView);
    }
}
