/*
 * Runs one of three deferred UI actions, chosen by kind. Kind 0 forwards a long click to a chat
 * view holder, kind 1 shows a loaded order group in the order fragment, and any other kind shows a
 * warning dialog in the shipping fragment. Without grouped orders, kind 1 binds a plain
 * OrderShopifyAdapter. With grouped orders, it either reports straight to an OrderResultCallback
 * or first gathers line-item titles and variant titles as properties and fetches order titles for
 * them, passing the callback on.
 */
package app.listeners;

import android.text.TextUtils;
import android.view.View;

import com.belrito.base.adapter.ChatListAdapter;
import com.belrito.base.adapter.OrderShopifyAdapter;
import com.belrito.base.fragment.CommonOrderFragment;
import com.belrito.base.fragment.CommonShippingFragment;

import java.util.ArrayList;
import java.util.List;

import app.model.AnalyticsConfig;
import app.data.OrderItemProperty;
import app.ui.DialogHelper;
import app.ui.FeatureSwitch;
import app.ui.OrderTitleCallback;
import app.callbacks.OrderResultCallback;
import app.resources.AppDrawableIds;
import app.resources.AppStringIds;

public final class ViewActionRunnable implements Runnable {

    /**
     * Branch selector; target and payload must have the types that each branch casts them to.
     */
    public final int kind;
    public final Object target;
    public final Object payload;

    public ViewActionRunnable(Object target, Object payload, int kind) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                ChatListAdapter.ViewHolder viewHolder = (ChatListAdapter.ViewHolder) this.target;
                View view = (View) this.payload;
                viewHolder.onLongClick(view);
                return;
            case 1:
                CommonOrderFragment commonOrderFragment = (CommonOrderFragment) this.target;
                ca.o_2.c8_2 orderGroup = (ca.o_2.c8_2) this.payload;
                // 8 is View.GONE, so both the loading and empty views are hidden on every kind 1
                // path before results are shown.
                commonOrderFragment.loadingView.setVisibility(8);
                commonOrderFragment.emptyView.setVisibility(8);
                if (FeatureSwitch.isGroupedOrdersEnabled()) {
                    List<ca.o_2.d8_2> items = orderGroup.getItems();
                    OrderResultCallback orderResultCallback = new OrderResultCallback(commonOrderFragment, orderGroup);
                    // Group order mode reports straight away with false, as does the final else
                    // when line item options are off.
                    if (AnalyticsConfig.isGroupOrderEnabled()) {
                        orderResultCallback.onResult(false);
                        return;
                    } else if (AnalyticsConfig.isLineItemOptionsEnabled()) {
                        ArrayList<OrderItemProperty> properties = new ArrayList<>();
                        // orderIndex is each group item's position and lineIndex each line's
                        // position within its order; they are stored on every property as
                        // groupIndex and index.
                        for (int orderIndex = 0; orderIndex < items.size(); orderIndex++) {
                            ca.o_2.d8_2 orderGroupItem = items.get(orderIndex);
                            ArrayList orderProperties = new ArrayList();
                            // Items with no order, no line items, no edges or an empty edge list
                            // add no properties.
                            if (!(orderGroupItem.getOrder() == null || orderGroupItem.getOrder().getLineItems() == null || orderGroupItem.getOrder().getLineItems().getEdges() == null || orderGroupItem.getOrder().getLineItems().getEdges().size() <= 0)) {
                                for (int lineIndex = 0; lineIndex < orderGroupItem.getOrder().getLineItems().getEdges().size(); lineIndex++) {
                                    // Each non-empty line title becomes a "keyName" property with
                                    // source "order".
                                    if (!TextUtils.isEmpty(orderGroupItem.getOrder().getLineItems().getEdges().get(lineIndex).getNode().getTitle())) {
                                        OrderItemProperty orderItemProperty = new OrderItemProperty();
                                        orderItemProperty.groupIndex = orderIndex;
                                        orderItemProperty.key = "keyName";
                                        orderItemProperty.source = "order";
                                        orderItemProperty.value = orderGroupItem.getOrder().getLineItems().getEdges().get(lineIndex).getNode().getTitle();
                                        orderItemProperty.index = lineIndex;
                                        orderProperties.add(orderItemProperty);
                                    }
                                    // A variant title becomes a "keyVariantType" property only
                                    // when the variant exists, the title is non-empty and it is
                                    // not "Default Title" or "Default" in any letter case. For
                                    // example, lines "Shirt" (variant "Red") and "Mug" (variant
                                    // "Default Title") give keyName Shirt at index 0,
                                    // keyVariantType Red at index 0 and keyName Mug at index 1.
                                    if (!(orderGroupItem.getOrder().getLineItems().getEdges().get(lineIndex).getNode().getVariant() == null || TextUtils.isEmpty(orderGroupItem.getOrder().getLineItems().getEdges().get(lineIndex).getNode().getVariant().getVariantTitle()) || ("Default Title".equalsIgnoreCase(orderGroupItem.getOrder().getLineItems().getEdges().get(lineIndex).getNode().getVariant().getVariantTitle()) || "Default".equalsIgnoreCase(orderGroupItem.getOrder().getLineItems().getEdges().get(lineIndex).getNode().getVariant().getVariantTitle())))) {
                                        OrderItemProperty orderItemProperty2 = new OrderItemProperty();
                                        orderItemProperty2.groupIndex = orderIndex;
                                        orderItemProperty2.key = "keyVariantType";
                                        orderItemProperty2.source = "order";
                                        orderItemProperty2.value = orderGroupItem.getOrder().getLineItems().getEdges().get(lineIndex).getNode().getVariant().getVariantTitle();
                                        orderItemProperty2.index = lineIndex;
                                        orderProperties.add(orderItemProperty2);
                                    }
                                }
                            }
                            properties.addAll(orderProperties);
                        }
                        // The properties are sent to the translation URL, and OrderTitleCallback
                        // receives them along with the items and the result callback; onResult is
                        // not called directly on this path.
                        FeatureSwitch.fetchOrderTitles(FeatureSwitch.getTranslationUrl(), properties, new OrderTitleCallback(properties, items, orderResultCallback));
                        return;
                    } else {
                        orderResultCallback.onResult(false);
                        return;
                    }
                } else {
                    // Without grouped orders, the list is bound directly to the group's items,
                    // using the fragment's empty view.
                    commonOrderFragment.recyclerView.setAdapter(new OrderShopifyAdapter(orderGroup.getItems(), commonOrderFragment.getActivity(), commonOrderFragment.emptyView));
                    return;
                }
            default:
                CommonShippingFragment commonShippingFragment = (CommonShippingFragment) this.target;
                Object[] results = (Object[]) this.payload;
                // The message is the first element of results, or the generic error string when
                // results is null or empty; the title and button text are upper-cased, and a
                // non-String first element throws ClassCastException.
                new DialogHelper(commonShippingFragment.getSafeContext()).showAlert(AppDrawableIds.warning_icon, commonShippingFragment.getString(AppStringIds.alert_title_warning).toUpperCase(), results == null || results.length <= 0 ? commonShippingFragment.getString(AppStringIds.ann_error_has_occured) : (String) results[0], commonShippingFragment.getString(AppStringIds.button_title_ok).toUpperCase(), new com.appsflyer.internal.d_2(commonShippingFragment, 6), false);
                return;
        }
    }
}
