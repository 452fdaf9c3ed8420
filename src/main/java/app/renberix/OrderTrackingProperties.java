/*
 * Builds tracking-link event properties from the order's numeric id and the tracking URL. A null
 * order leaves both unset even when a URL is given, and an empty URL is not sent.
 */
package app.renberix;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import app.ui.AppNavigationUtils;


public class OrderTrackingProperties extends BaseProperties {

    @SerializedName("order_id")
    private String orderId;
    @SerializedName("order_tracking_url")
    private String orderTrackingUrl;


    public OrderTrackingProperties(ca.o_2.a8_2 orderWrapper, String trackingUrl){
        if(orderWrapper != null) {

            if(orderWrapper.getId() != null) {
                orderId = AppNavigationUtils.extractNumericId(orderWrapper.getId().a);
            }

            if(!TextUtils.isEmpty(trackingUrl)){
                orderTrackingUrl = trackingUrl;
            }
        }
    }
}
