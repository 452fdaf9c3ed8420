/*
 * Tests reached from the Account tab. The order list's reorder fills the basket and opens it,
 * including when one line has lost its variant. An order's line titles come translated in German.
 * The notification list marks a notification read and opens its product, and it asks for
 * notification permission. With an unreachable backend it shows its empty view. A last test checks
 * the side menu's orders entry. openFromAccount is the shared path: it opens the Account tab, taps
 * the orders or notifications row and builds the category host from the intent that row starts.
 */
package com.belrito;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.belrito.base.activity.CommonBasketActivity;
import com.belrito.base.activity.CommonCategoryActivity;
import com.belrito.base.fragment.CommonNotificationFragment;
import com.belrito.base.fragment.CommonOrderFragment;
import com.belrito.base.fragment.CommonProfileFragment;
import com.belrito.theme5.activity.Theme5MainActivity;
import com.belrito.theme5.activity.Theme5MainTabbarActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.model.AnalyticsConfig;
import app.ui.AnalyticsManager;
import app.ui.OrderReviewPrefs;
import io.realm.Realm;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Orders (reorder) and notifications, opened from the Account tab. */
@RunWith(RobolectricTestRunner.class)
public class OrdersNotificationsTest {

    /**
     * true taps the orders row, false the notifications row; the returned host holds the list
     * fragment in its container.
     */
    private static CommonCategoryActivity openFromAccount(Theme5MainTabbarActivity main, boolean orders) throws Exception {
        AppStart.withText(main.tabbar, "Account").performClick();
        AppStart.settle();
        CommonProfileFragment profile = (CommonProfileFragment) main.getSupportFragmentManager().findFragmentById(R.id.container);
        (orders ? profile.ordersRow : profile.notificationsRow).performClick();
        // The row starts a new activity, so the host is built from that intent.
        Intent next = shadowOf(main).getNextStartedActivity();
        CommonCategoryActivity screen = Robolectric.buildActivity(CommonCategoryActivity.class, next).setup().visible().get();
        AppStart.settle();
        return screen;
    }

    @Test
    public void reorderPutsTheOrdersLinesInTheBasket() throws Exception {
        Theme5MainTabbarActivity main = ContentTest.mainScreen();
        // Sign-in comes after the main screen is up but before the orders row is tapped, so the
        // list shows this customer's orders.
        AppStart.logInSampleCustomer();
        CommonCategoryActivity screen = openFromAccount(main, true);
        CommonOrderFragment orders = (CommonOrderFragment) screen.getSupportFragmentManager().findFragmentById(R.id.container);
        List<String> texts = new ArrayList<>();
        AppStart.visibleTexts(orders.getView(), texts);
        assertTrue(texts.toString(), texts.contains("#1001"));

        // The reorder button inside the first order's row.
        orders.recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.order_reorder).performClick();
        AppStart.settle();
        // the order's first line (two of the tee's third variant) is in the basket, the tee stored
        assertEquals(Integer.valueOf(2), BelritoApplication.instance.getBasketQuantities().get("gid://shopify/ProductVariant/3"));
        assertNotNull(OrderReviewPrefs.findProduct("gid://shopify/Product/1"));
        // The reorder ends by opening the basket.
        assertEquals(CommonBasketActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void reorderWithAdjustSkipsALineWhoseVariantIsGone() throws Exception {
        Theme5MainTabbarActivity main = ContentTest.mainScreen();
        AppStart.logInSampleCustomer();
        CommonOrderFragment orders = (CommonOrderFragment) openFromAccount(main, true).getSupportFragmentManager().findFragmentById(R.id.container);
        // the tote has since left the shop: its order line comes without a variant
        ((com.belrito.base.adapter.OrderShopifyAdapter) orders.recyclerView.getAdapter()).items.get(0).getOrder()
                .getLineItems().getEdges().get(1).getNode().h.remove("variant");
        // The integration config and the manager's event-token map are set only for the reorder
        // and cleared in finally, so other tests don't see them.
        try {
            AnalyticsConfig.setIntegrations(Map.of("adjust", Map.of("order_reordered", "reorder-tok")));
            AnalyticsManager.getInstance().adjustEventTokens = Map.of("order_reordered", "reorder-tok");
            orders.recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.order_reorder).performClick();
            AppStart.settle();
        } finally {
            AnalyticsManager.getInstance().adjustEventTokens = null;
            AnalyticsConfig.setIntegrations(null);
        }
        // Only the first line's variant is in the basket, with quantity 2.
        assertEquals(Integer.valueOf(2), BelritoApplication.instance.getBasketQuantities().get("gid://shopify/ProductVariant/3"));
        // A size of 1 shows the line without a variant was skipped, not added.
        assertEquals(1, BelritoApplication.instance.getBasketQuantities().size());
        assertEquals(CommonBasketActivity.class.getName(), shadowOf(orders.requireActivity()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void inGermanTheOrdersLineTitlesComeTranslated() throws Exception {
        Theme5MainTabbarActivity main = ContentTest.mainScreen();
        AppStart.logInSampleCustomer();
        // commit writes the preference synchronously, before the orders screen is opened.
        BelritoApplication.instance.preferences.edit().putString("languageCode", "de").commit();
        CommonOrderFragment orders = (CommonOrderFragment) openFromAccount(main, true).getSupportFragmentManager().findFragmentById(R.id.container);
        // The first order, as the list's adapter holds it.
        ca.o_2.d8_2 order = ((com.belrito.base.adapter.OrderShopifyAdapter) orders.recyclerView.getAdapter()).items.get(0);
        // The first line's title comes in German.
        assertEquals("Klassisches T-Shirt", order.getOrder().getLineItems().getEdges().get(0).getNode().getTitle());
    }

    @Test
    public void notificationIsMarkedReadAndOpensItsProduct() throws Exception {
        Theme5MainTabbarActivity main = ContentTest.mainScreen();
        CommonCategoryActivity screen = openFromAccount(main, false);
        CommonNotificationFragment list = (CommonNotificationFragment) screen.getSupportFragmentManager().findFragmentById(R.id.container);
        List<String> texts = new ArrayList<>();
        AppStart.visibleTexts(list.getView(), texts);
        assertTrue(texts.toString(), texts.contains("Back in stock"));

        ((android.view.View) AppStart.withText(list.recyclerView, "Back in stock").getParent()).performClick();
        AppStart.settle();
        Intent product = shadowOf(screen).getNextStartedActivity();
        // The notification's product id goes to the product screen, and that product is stored in
        // Realm with its handle.
        assertEquals("gid://shopify/Product/2", product.getStringExtra("productId"));
        assertEquals("linen-shirt", OrderReviewPrefs.findProduct("gid://shopify/Product/2").getHandle());
        // Reads the first page (size 10) of the notification list straight from the backend over
        // HTTP.
        String backend = new String(new java.net.URL(System.getProperty("belrito.backend.url")
                + "/api/notification/list?page=0&size=10").openStream().readAllBytes());
        // indexOf > 0 finds "read":true, and the first index equal to the last means it occurs
        // once, so only the tapped notification is marked read.
        assertTrue(backend, backend.indexOf("\"read\":true") > 0 && backend.indexOf("\"read\":true") == backend.lastIndexOf("\"read\":true"));
    }

    @Test
    public void notificationsListAsksOnceToAllowNotifications() throws Exception {
        // Opening the notification list shows the permission prompt, whose Allow button is matched
        // upper-cased.
        CommonCategoryActivity screen = openFromAccount(ContentTest.mainScreen(), false);
        android.app.Dialog prompt = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        AppStart.withText(prompt.getWindow().getDecorView(), screen.getString(R.string.notification_permission_allow).toUpperCase()).performClick();
        AppStart.settle();
        // Allow leads to a runtime request for POST_NOTIFICATIONS.
        assertEquals("android.permission.POST_NOTIFICATIONS", shadowOf(screen).getLastRequestedPermission().requestedPermissions[0]);
        // The read defaults to true, so false proves the preference was written after the prompt
        // was answered.
        assertFalse(BelritoApplication.instance.preferences.getBoolean("notificationPermission", true));
    }

    @Test
    public void notificationsListStopsLoadingWhenTheBackendCannotBeReached() throws Exception {
        Theme5MainTabbarActivity main = ContentTest.mainScreen();
        // The API client points at port 1 on the loopback address before the list opens, so its
        // request cannot reach the backend.
        BelritoApplication.instance.apiClient.setBasePath("http://127.0.0.1:1");
        CommonNotificationFragment list = (CommonNotificationFragment) openFromAccount(main, false).getSupportFragmentManager().findFragmentById(R.id.container);
        // After the failed request the loading view is GONE and the empty view is visible.
        assertEquals(android.view.View.GONE, list.loadingView.getVisibility());
        assertEquals(android.view.View.VISIBLE, list.emptyView.getVisibility());
    }

    @Test
    public void menuOrdersEntryShowsTheOrdersOfTheSignedInCustomer() throws Exception {
        AppStart.launch();
        AppStart.logInSampleCustomer();
        Theme5MainActivity main = Robolectric.buildActivity(Theme5MainActivity.class).setup().visible().get();
        AppStart.settle();
        // Selects the menu item whose type is ORDERS by its index; the index is -1 if no item has
        // that type.
        main.selectMenuItem(main.menuItems.stream().map(item -> item.getType()).toList().indexOf("ORDERS"));
        AppStart.settle();
        List<String> texts = new ArrayList<>();
        AppStart.visibleTexts(main.getSupportFragmentManager().findFragmentById(R.id.container).getView(), texts);
        assertTrue(texts.toString(), texts.contains("#1001"));
    }
}
