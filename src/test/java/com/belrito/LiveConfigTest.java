/*
 * Tests the live-config screen's failed load and its retry. The backend property is first pointed
 * at a port that was just freed. The activity then hides its progress view and shows an error
 * alert. After the property is pointed at the local server, the alert's Try again loads the shop
 * and starts the main screen.
 */
package com.belrito;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import app.ui.AppNavigationUtils;
import app.ui.OrderReviewPrefs;

import com.belrito.base.activity.LiveConfigActivity;

import io.realm.Realm;

import java.net.ServerSocket;

import localserver.LocalServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class LiveConfigTest {

    @Test
    public void failedLiveConfigLoadShowsTheErrorAlertAndTryAgainLoads() throws Exception {
        // The local server is started first so its base URL is ready for the retry.
        LocalServer server = AppStart.server().redirectHttps();
        // The socket closes on leaving the block, leaving the port free, so requests to it are
        // refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            System.setProperty("belrito.backend.url", "http://localhost:" + socket.getLocalPort() + "/backend");
        }
        LiveConfigActivity activity = Robolectric.buildActivity(LiveConfigActivity.class).setup().get();
        AppStart.settle();

        // INVISIBLE, not GONE: the progress view is hidden but keeps its layout space.
        assertEquals(View.INVISIBLE, activity.progressView.getVisibility());
        Dialog alert = ShadowDialog.getLatestDialog();
        assertNotNull(AppStart.withText(alert.getWindow().getDecorView(), activity.getString(R.string.ann_error_has_occured)));
        View tryAgain = AppStart.withText(alert.getWindow().getDecorView(),
                activity.getString(R.string.application_alert_button_title_try_again).toUpperCase());

        // Set before the click so the retry reaches the running server.
        System.setProperty("belrito.backend.url", server.baseUrl() + "/backend");
        tryAgain.performClick();
        AppStart.settle();

        assertEquals("northwind.example", OrderReviewPrefs.shopFor(Realm.getDefaultInstance()).getDomain());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(AppNavigationUtils.getActivityClass(AppNavigationUtils.getMainPageKey(), true).getName(),
                next.getComponent().getClassName());
    }
}
