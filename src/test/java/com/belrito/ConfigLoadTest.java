/*
 * Robolectric tests for the app's start-up load. One test launches against the local backend. It
 * checks what the load stored in Realm and on the application object, and that the launcher starts
 * the main screen and finishes. The other two tests start the launcher against a port nothing
 * listens on and drive the alert that results: one retries against the local server, the other
 * opens the web site. failedStart sets the backend URL property before it builds the activity, so
 * the launcher's load goes to the closed port.
 */
package com.belrito;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import app.model.AppSettings;
import app.model.Showcase;
import app.model.SocialMediaSettings;
import app.ui.AppNavigationUtils;
import app.ui.OrderReviewPrefs;

import com.belrito.base.activity.ScanActivity;

import io.realm.Realm;

import java.net.ServerSocket;

import localserver.LocalServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ConfigLoadTest {

    @Test
    public void configLoadStoresTheShopSettingsAndOpensTheMainScreen() throws Exception {
        // AppStart.launch returns the launcher after the load; every assertion below reads state
        // that load left behind.
        Activity scan = AppStart.launch();
        AppSettings settings = OrderReviewPrefs.shopFor(Realm.getDefaultInstance());

        assertEquals("northwind.example", settings.getDomain());
        assertEquals("northwind-storefront-token", settings.getStorefrontToken());
        assertTrue(settings.isQuickSortEnabled());
        assertEquals(20, settings.getPageSize());
        // Reads index 4 of the review sort options, so the assertion depends on the order in which
        // the loaded list holds them.
        assertEquals("most_helpful", BelritoApplication.instance.reviewSortOptions.get(4));
        assertEquals("HOME", Realm.getDefaultInstance().where(Showcase.class).findAll().get(0).type);
        // the menu's collections, loaded from the storefront once its localization has come
        assertEquals("Outerwear", OrderReviewPrefs.findCollection("gid://shopify/Collection/2").getTitle());
        assertEquals("US", BelritoApplication.instance.currentCountry.code);
        SocialMediaSettings social = Realm.getDefaultInstance().where(SocialMediaSettings.class).findFirst();
        assertEquals("https://www.instagram.com/belrito.shop", social.getFirstAccount().getUrl());
        assertEquals("Chat with us", social.getSecondAccount().getTitle());
        Intent next = shadowOf(scan).getNextStartedActivity();
        // The expected class comes from the navigation utils' mapping of the main-page key, so the
        // test follows whichever screen is set as main.
        assertEquals(AppNavigationUtils.getActivityClass(AppNavigationUtils.getMainPageKey(), true).getName(),
                next.getComponent().getClassName());
        // The launcher finishes itself once it has started the next screen.
        assertTrue(scan.isFinishing());
    }

    /** The launcher, started while the backend can't be reached. */
    private static ScanActivity failedStart() throws Exception {
        int closedPort;
        // Binding port 0 lets the OS pick a free port; the socket is closed on leaving the block,
        // so the port is free and a connection to it is refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        // Set before the activity is built below, so the launcher's request goes to the closed
        // port.
        System.setProperty("belrito.backend.url", "http://localhost:" + closedPort + "/backend");
        ScanActivity scan = Robolectric.buildActivity(ScanActivity.class,
                new Intent().putExtra("welcomePush", true)).setup().get();
        // Lets the failed request and its alert complete before the activity is returned.
        AppStart.settle();
        return scan;
    }

    @Test
    public void failedLoadOffersToTryAgainAndTheRetryLoads() throws Exception {
        // The local server is started before the failed start, so its base URL is ready for the
        // retry.
        LocalServer server = AppStart.server().redirectHttps();
        ScanActivity scan = failedStart();

        // Nothing was stored by the failed load.
        assertNull(OrderReviewPrefs.getSettings(Realm.getDefaultInstance()));
        Dialog alert = ShadowDialog.getLatestDialog();
        assertTrue(alert.isShowing());
        // The Try again label is looked up in upper-cased form within the alert's view tree.
        View tryAgain = AppStart.withText(alert.getWindow().getDecorView(),
                scan.getString(R.string.application_alert_button_title_try_again).toUpperCase());
        assertNotNull(tryAgain);

        // Points the property at the running server before the click, so the retry's request
        // reaches it.
        System.setProperty("belrito.backend.url", server.baseUrl() + "/backend");
        tryAgain.performClick();
        AppStart.settle();

        assertEquals("northwind.example", OrderReviewPrefs.shopFor(Realm.getDefaultInstance()).getDomain());
        Intent next = shadowOf(scan).getNextStartedActivity();
        assertNotNull(next);
        // The welcomePush extra given in failedStart comes through on the intent started after the
        // retry.
        assertTrue(next.getBooleanExtra("welcomePush", false));
    }

    @Test
    public void failedLoadOffersTheWebSiteWhichClosesTheStart() throws Exception {
        ScanActivity scan = failedStart();

        // The alert's other button, the shop web site, looked up the same way.
        View webSite = AppStart.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(),
                scan.getString(R.string.no_connection_shop_web).toUpperCase());
        webSite.performClick();
        AppStart.settle();

        Intent next = shadowOf(scan).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, next.getAction());
        assertEquals("https://app.vendor.example", next.getDataString());
        // The web site button starts an ACTION_VIEW intent for the site and also finishes the
        // launcher.
        assertTrue(scan.isFinishing());
    }
}
