/*
 * Checks that opening order tracking sends an analytics event over HTTP. A handler on the local
 * server's /api/track path queues each request's raw query. The test opens the first order's
 * detail and taps track. It then decodes the data parameter (URL-decoded, Base64-decoded, read as
 * UTF-8 JSON) and compares the event name and order properties with the screen's values. The
 * handler and the integration map are removed in finally.
 */
package com.belrito;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.util.Base64;

import com.belrito.base.activity.CommonOrderDetailActivity;
import com.belrito.base.activity.CommonOrderTrackInfoActivity;
import com.belrito.base.fragment.CommonOrderFragment;
import com.belrito.theme5.activity.Theme5MainActivity;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import localserver.LocalServer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.model.AnalyticsConfig;
import app.ui.AppNavigationUtils;

/** Tracking a shipped order reports "Order Track Page Opened" to the track-event service (AnalyticsEvents). */
@RunWith(RobolectricTestRunner.class)
public class OrderTrackAnalyticsTest {

    @Test
    public void trackingAnOrderIsReported() throws Exception {
        AppStart.launch();
        AppStart.logInSampleCustomer();
        // The handler runs on the server's thread, so a blocking queue carries the query back to
        // the test thread.
        LinkedBlockingQueue<String> received = new LinkedBlockingQueue<>();
        LocalServer server = AppStart.server();
        server.server().createContext("/api/track", ex -> {
            received.add(ex.getRequestURI().getRawQuery());
            // A length of -1 sends headers with no response body.
            ex.sendResponseHeaders(200, -1);
            ex.close();
        });
        try {
            // The integrations are set before the screens are built.
            AnalyticsConfig.setIntegrations(Map.of("renberix", Map.of()));
            Theme5MainActivity main = Robolectric.buildActivity(Theme5MainActivity.class).setup().visible().get();
            CommonOrderFragment orders = new CommonOrderFragment();
            main.getSupportFragmentManager().beginTransaction().replace(R.id.container, orders).commitNow();
            AppStart.settle();
            // Taps the first order row; the detail screen is built from the intent it starts.
            orders.recyclerView.getChildAt(0).performClick();
            Intent opened = shadowOf(main).getNextStartedActivity();
            CommonOrderDetailActivity detail = Robolectric.buildActivity(CommonOrderDetailActivity.class, opened).setup().get();
            detail.findViewById(R.id.order_track).performClick();
            AppStart.settle();

            Intent track = shadowOf(detail).getNextStartedActivity();
            assertEquals(CommonOrderTrackInfoActivity.class.getName(), track.getComponent().getClassName());
            // Waits up to 20 seconds for the event; null means it never arrived.
            String query = received.poll(20, TimeUnit.SECONDS);
            assertTrue(query != null && query.startsWith("data="));
            // substring(5) drops "data="; the rest is URL-decoded, Base64-decoded and parsed as
            // JSON.
            JSONObject event = new JSONObject(new String(Base64.decode(
                    URLDecoder.decode(query.substring(5), "UTF-8"), Base64.DEFAULT), StandardCharsets.UTF_8));
            assertEquals("Order Track Page Opened On Mobile", event.getString("event"));
            JSONObject properties = event.getJSONObject("properties");
            // order_id is the numeric part of the order's id, as extractNumericId gives it.
            assertEquals(AppNavigationUtils.extractNumericId(detail.order.getId()), properties.getString("order_id"));
            // The reported tracking URL equals the one passed to the tracking screen.
            assertEquals(track.getStringExtra("trackingUrl"), properties.getString("order_tracking_url"));
        } finally {
            server.server().removeContext("/api/track");
            AnalyticsConfig.setIntegrations(null);
        }
    }
}
