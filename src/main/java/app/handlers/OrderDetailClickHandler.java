/*
 * Click listener chosen by actionType. Type 0 records that the order tracking page was opened and
 * starts the tracking-info screen with the URL as the "trackingUrl" extra. Any other type opens a
 * product item's first variant through ProductActions.
 */
package app.handlers;

import android.content.Intent;
import android.view.View;

import com.belrito.base.activity.CommonOrderDetailActivity;
import com.belrito.base.activity.CommonOrderTrackInfoActivity;

import app.model.ProductItem;
import app.model.ProductVariant;
import app.ui.AnalyticsEvents;
import app.ui.ProductActions;

public final class OrderDetailClickHandler implements View.OnClickListener {
    public final int actionType;
    public final Object target;
    public final Object payload;

    public OrderDetailClickHandler(Object target, Object payload, int actionType) {
        this.actionType = actionType;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void onClick(View view) {
        switch (this.actionType) {
            case 0:
                CommonOrderDetailActivity commonOrderDetailActivity = (CommonOrderDetailActivity) this.target;
                String trackingUrl = (String) this.payload;
                AnalyticsEvents.getInstance().trackOrderTrackPageOpened(commonOrderDetailActivity.order, trackingUrl);
                Intent intent = new Intent(commonOrderDetailActivity, CommonOrderTrackInfoActivity.class);
                intent.putExtra("trackingUrl", trackingUrl);
                commonOrderDetailActivity.startActivity(intent);
                return;

            default:
                ProductActions productActions = (ProductActions) this.target;
                ProductItem productItem = (ProductItem) this.payload;
                // Only the first variant is used, so a list of three variants passes index 0. An
                // item with a null or empty variant list ignores the click.
                if (productItem.getVariants() != null && productItem.getVariants().size() > 0) {
                    productActions.handleVariantClick((ProductVariant) productItem.getVariants().get(0), productItem);
                    return;
                }
                return;
        }
    }
}
