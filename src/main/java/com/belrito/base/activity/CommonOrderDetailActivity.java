/*
 * Shows one order read from the intent: its name as the title, its line items in a list, and
 * shipping, tax and total on three lines. Every amount is formatted with the total price's
 * currency code. trackingUrl decides whether the tracking button appears and which link it
 * carries.
 */
package com.belrito.base.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrito.R;
import com.belrito.base.adapter.OrderDetailShopifyAdapter;

import java.util.List;

import app.handlers.OrderDetailClickHandler;
import app.ui.AppNavigationUtils;

/**
 * One order (extra "order"): its lines, its totals and, once shipped, a button that opens the
 * shipment's tracking page (the order's status page where the carrier gives no link).
 */
public class CommonOrderDetailActivity extends BelritoBaseActivity {
    public ca.o_2.a8_2 order;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_order_detail);
        // The order extra must be present, since every later line reads from it.
        order = (ca.o_2.a8_2) getIntent().getSerializableExtra("order");
        ((TextView) findViewById(R.id.chat_title)).setText((String) order.e("name"));
        findViewById(R.id.chat_back).setOnClickListener(new app.handlers.MultiClickListener2(this, 2));
        RecyclerView lines = findViewById(R.id.order_lines);
        lines.setLayoutManager(new LinearLayoutManager(this));
        lines.setAdapter(new OrderDetailShopifyAdapter(this, order.getLineItems().getEdges()));
        // Shipping and tax are formatted with this same code.
        String currency = order.getTotalPrice().getCurrencyCode();
        ((TextView) findViewById(R.id.order_totals)).setText(
                getString(R.string.order_shipping) + ": " + AppNavigationUtils.formatPrice(order.getTotalShipping().getAmount(), currency) + "\n"
                        + getString(R.string.order_tax) + ": " + AppNavigationUtils.formatPrice(order.getTotalTax().getAmount(), currency) + "\n"
                        + getString(R.string.order_total) + ": " + AppNavigationUtils.formatPrice(order.getTotalPrice().getAmount(), currency));
        String trackingUrl = trackingUrl();
        // A null link leaves the button at its layout visibility.
        if (trackingUrl != null) {
            View track = findViewById(R.id.order_track);
            track.setVisibility(View.VISIBLE);
            track.setOnClickListener(new OrderDetailClickHandler(this, trackingUrl, 0));
        }
    }

    /** The first shipment's tracking link, else the order's status page; null before shipping. */
    private String trackingUrl() {
        List<?> fulfillments = (List<?>) order.e("successfulFulfillments");
        // Returns null while nothing has shipped. Only the first successful fulfillment counts:
        // with two shipments, only the first one's link opens.
        if (fulfillments == null || fulfillments.isEmpty()) {
            return null;
        }
        List<?> tracking = (List<?>) ((fa.a_2) fulfillments.get(0)).e("trackingInfo");
        // A missing or empty trackingInfo list, or a null url in its first entry, falls back to
        // statusUrl, which may be null too.
        Object url = tracking == null || tracking.isEmpty() ? null : ((fa.a_2) tracking.get(0)).e("url");
        return url != null ? (String) url : (String) order.e("statusUrl");
    }
}
