/*
 * Feeds FirebaseMessageService a data message and then a new token, and follows both through the
 * app. The message's notification is found by the hash of its message id. Its tap intent is
 * replayed into ScanActivity, and the product screen that activity starts must name a product that
 * is then stored in Realm. The token call must leave an access token on the application instance.
 */
package com.belrito.base.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.belrito.AppStart;
import com.belrito.BelritoApplication;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/** A received push shows its notification and its tap opens its link; a new push token signs the device in to the backend. */
@RunWith(RobolectricTestRunner.class)
public class FirebaseMessageServiceTest {

    @Test
    public void messageIsShownAndNewTokenSignsIn() throws Exception {
        AppStart.launch();
        FirebaseMessageService service = Robolectric.buildService(FirebaseMessageService.class).create().get();
        Bundle data = new Bundle();
        // google.message_id is the message id; the notification is read back below under that id's
        // hashCode.
        data.putString("google.message_id", "m-1");
        data.putString("body", "Our summer sale starts today");
        data.putString("deepLink", "https://northwind.example/products/linen-shirt");
        service.onMessageReceived(new RemoteMessage(data));

        NotificationManager manager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = Shadows.shadowOf(manager).getNotification("m-1".hashCode());
        assertEquals("Our summer sale starts today", Shadows.shadowOf(notification).getContentText());
        Intent intent = Shadows.shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals("https://northwind.example/products/linen-shirt", intent.getStringExtra("deepLink"));
        assertEquals(com.belrito.base.activity.ScanActivity.class.getName(), intent.getComponent().getClassName());
        // The tap opens the product page: the product, not stored at the start, is fetched by its handle.
        android.app.Activity scan = Robolectric.buildActivity(com.belrito.base.activity.ScanActivity.class, intent).setup().get();
        AppStart.settle();
        Intent product = Shadows.shadowOf(scan).getNextStartedActivity();
        assertEquals("Linen Shirt", app.ui.OrderReviewPrefs.getProduct(io.realm.Realm.getDefaultInstance(),
                product.getStringExtra("productId")).getTitle());

        // Cleared first, so the check below passes only if onNewToken signs in again.
        BelritoApplication.instance.accessToken = null;
        service.onNewToken("push-token-1");
        AppStart.settle();
        assertNotNull(BelritoApplication.instance.accessToken);
    }
}
