/*
 * Builds order event properties: the numeric order id, the total as value with its currency, and
 * two lists from separate walks over the order's line items. The id list draws on each line's
 * variant id and the title list on each line's title. Each list skips lines the other may keep, so
 * entries need not line up.
 */
package app.renberix;

import app.handlers.OrderLineUtils;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.ui.AppNavigationUtils;



public class OrderProperties extends BaseProperties{

    @SerializedName("$value")
    private Double value;
    @SerializedName("currency")
    private String currency;
    @SerializedName("order_id")
    private String orderId;
    @SerializedName("order_items_ids")
    private List<String> orderItemsIds;
    @SerializedName("order_items_titles")
    private List<String> orderItemsTitles;


    public OrderProperties(ca.o_2.a8_2 orderWrapper){
        if(orderWrapper != null){

            if(orderWrapper.getId() != null) {
                orderId = AppNavigationUtils.extractNumericId(orderWrapper.getId().a);
            }

            // Value and currency are set together, and only when the total has a non-empty amount;
            // otherwise both are omitted.
            if(orderWrapper.getTotalPrice() != null && !TextUtils.isEmpty(orderWrapper.getTotalPrice().getAmount())){
                value = AppNavigationUtils.parseAmount(orderWrapper.getTotalPrice().getAmount());
                currency = orderWrapper.getTotalPrice().getCurrencyCode().toString();
            }

            // Without line items both lists stay null and are omitted. When line items exist but
            // none qualify, the lists are empty instead.
            if(orderWrapper.getLineItems() != null){
                List<String> tOrderItemsIds = new ArrayList<>();
                Iterator idItems = OrderLineUtils.lineItemIterator(orderWrapper);
                while (idItems.hasNext()) {
                    ca.o_2.i8_2 item = (ca.o_2.i8_2) idItems.next();
                    // Lines lacking a variant or a variant id are skipped. Ids are not
                    // de-duplicated, so two lines for one variant give two entries.
                    if(item.getNode().getVariant() != null && item.getNode().getVariant().getId() != null) {
                        String productId = item.getNode().getVariant().getId().a;
                        tOrderItemsIds.add(String.valueOf(AppNavigationUtils.extractNumericId(new fa.e_2(productId))));
                    }
                }
                orderItemsIds = tOrderItemsIds;

                List<String> tOrderItemsTitles = new ArrayList<>();
                // A second iterator is taken because the first walk exhausted its own.
                Iterator titleItems = OrderLineUtils.lineItemIterator(orderWrapper);
                while (titleItems.hasNext()) {
                    ca.o_2.i8_2 item = (ca.o_2.i8_2) titleItems.next();
                    String productTitle = item.getNode().getTitle();
                    // Empty or null titles are skipped.
                    if(!TextUtils.isEmpty(productTitle)) {
                        tOrderItemsTitles.add(productTitle);
                    }
                }
                orderItemsTitles = tOrderItemsTitles;
            }
        }
    }
}
