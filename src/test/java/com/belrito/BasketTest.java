/*
 * Tests the basket screen and the checkout it starts, with lines and quantities held in
 * BelritoApplication.instance. Most tests call shop to save storefront settings and a US buyer
 * country, save a CartLine per variant through line, set quantities and then build
 * CommonBasketActivity. The row helper lays out the recycler so its view holders exist before they
 * are read. Assertions read the rows, the price summary, dialogs and the shared checkout, whose
 * fields are fetched by name through checkout.e. Other tests begin from AppStart.launch to use the
 * launched app, the signed-in customer or the search results.
 */
package com.belrito;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.belrito.base.activity.CommonBasketActivity;
import com.belrito.base.activity.CommonCheckoutActivity;
import com.belrito.base.activity.CommonOrderNoteActivity;
import com.belrito.base.activity.CommonWebCheckoutActivity;
import com.belrito.base.adapter.CommonBasketAdapter2;
import com.belrito.theme5.activity.Theme5MainTabbarActivity;
import com.belrito.theme5.adapter.Theme5ItemListAdapter;
import com.belrito.theme5.fragment.Theme5CategoryFragment;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import app.model.AnalyticsConfig;
import app.model.AppSettings;
import app.model.CartLine;
import app.ui.OrderReviewPrefs;

/** The basket's lines through CommonBasketAdapter2: "+" on one line, delete on the other, the total and the checkout. */
@RunWith(RobolectricTestRunner.class)
public class BasketTest {

    @Test
    public void plusAndDeleteChangeTheBasketAndTotal() throws Exception {
        shop();
        // Each saved line gives its variant a name and unit price; the quantities are set
        // separately just after.
        line("gid://shopify/ProductVariant/1", "Classic Tee", 18.0);
        line("gid://shopify/ProductVariant/7", "Linen Shirt", 49.0);
        BelritoApplication.instance.setBasketQuantity("gid://shopify/ProductVariant/1", 1);
        BelritoApplication.instance.setBasketQuantity("gid://shopify/ProductVariant/7", 2);

        CommonBasketActivity activity = Robolectric.buildActivity(CommonBasketActivity.class).setup().visible().get();
        AppStart.settle();
        // A GONE loading view means the checkout for the lines was made when the basket showed.
        assertEquals(android.view.View.GONE, activity.loadingView.getVisibility());
        // The total is 1 × 18.00 + 2 × 49.00 = 116.00.
        assertTrue(activity.priceSummary.totalView.getText().toString().contains("116.00"));

        // Row 0 is the Classic Tee line; plus raises it from 1 to 2.
        row(activity, 0).plusButton.performClick();
        AppStart.settle();
        assertEquals("2", row(activity, 0).amountTv.getText().toString());
        // Deleting row 1 removes the Linen Shirt line, leaving one line in the basket and adapter.
        row(activity, 1).deleteButton.performClick();
        AppStart.settle();

        assertEquals(1, BelritoApplication.instance.basketQuantities.size());
        assertEquals(Integer.valueOf(2), BelritoApplication.instance.basketQuantities.get("gid://shopify/ProductVariant/1"));
        assertEquals(1, activity.adapter.getItemCount());
        // After the changes the total is 2 × 18.00 = 36.00.
        assertTrue(activity.priceSummary.totalView.getText().toString().contains("36.00"));
        // the checkout holds the changed lines
        java.util.Iterator<?> lines = app.handlers.CartItemIterables.iterator(BelritoApplication.instance.checkout);
        // The checkout's first line has quantity 2, and the iterator must then be exhausted, so it
        // holds one line only.
        assertEquals(Integer.valueOf(2), ((ca.o_2.i8_2) lines.next()).getNode().getQuantity());
        assertTrue(!lines.hasNext());
    }

    @Test
    public void checkoutOffersToLowerWhatIsOutOfStock() throws Exception {
        // six Classic Tees (S, White) are in stock
        shop();
        line("gid://shopify/ProductVariant/1", "Classic Tee", 18.0);
        // Eight are asked for, more than the stock, so checkout shows a dialog whose Update cart
        // button lowers the quantity to what is available.
        BelritoApplication.instance.setBasketQuantity("gid://shopify/ProductVariant/1", 8);
        CommonBasketActivity activity = Robolectric.buildActivity(CommonBasketActivity.class).setup().visible().get();
        AppStart.settle();

        activity.checkoutButton.performClick();
        AppStart.settle();
        AppStart.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Update cart").performClick();
        AppStart.settle();

        assertEquals(Integer.valueOf(6), BelritoApplication.instance.basketQuantities.get("gid://shopify/ProductVariant/1"));
    }

    @Test
    public void discountCodeIsAppliedToTheCheckout() throws Exception {
        shop();
        line("gid://shopify/ProductVariant/1", "Classic Tee", 18.0);
        BelritoApplication.instance.setBasketQuantity("gid://shopify/ProductVariant/1", 3);
        CommonBasketActivity activity = Robolectric.buildActivity(CommonBasketActivity.class).setup().visible().get();
        AppStart.settle();

        assertEquals(android.view.View.VISIBLE, activity.discountLayout.getVisibility());
        // Once the code is applied, the discount layout hides and the application reports a
        // discount code.
        activity.discountInput.setText("WELCOME10");
        activity.findViewById(R.id.discountApplyBtn).performClick();
        AppStart.settle();

        assertEquals(android.view.View.GONE, activity.discountLayout.getVisibility());
        assertTrue(BelritoApplication.instance.hasDiscountCode());
    }

    @Test
    public void checkoutStartTiesTheSignedInCustomerToTheCheckout() throws Exception {
        // launch starts the launcher activity, whose next recorded intent is the tab bar main
        // screen.
        Activity start = AppStart.launch();
        AppStart.logInSampleCustomer();
        line("gid://shopify/ProductVariant/1", "Classic Tee", 18.0);
        BelritoApplication.instance.setBasketQuantity("gid://shopify/ProductVariant/1", 1);
        // the main screen's basket button, with the count of lines, opens the basket
        Activity main = Robolectric.buildActivity(Theme5MainTabbarActivity.class, shadowOf(start).getNextStartedActivity()).setup().get();
        AppStart.settle();
        TextView basketButton = main.findViewById(R.id.basketTv);
        assertEquals("Cart (1)", basketButton.getText().toString());
        basketButton.performClick();
        CommonBasketActivity activity = Robolectric.buildActivity(CommonBasketActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().visible().get();
        AppStart.settle();

        // the shop takes cards and PayPal: the payment options show; a card goes to the app's own checkout
        activity.checkoutButton.performClick();
        AppStart.settle();
        // Taking CREDIT CARD in the payment option sheet must put the customer's email on the
        // checkout and start CommonCheckoutActivity.
        AppStart.withText(activity.paymentOptionSheet.getDialog().getWindow().getDecorView(), "CREDIT CARD").performClick();
        AppStart.settle();

        assertEquals("jane.doe@example.com", BelritoApplication.instance.checkout.e("email"));
        Intent checkout = shadowOf(activity).getNextStartedActivity();
        assertEquals(CommonCheckoutActivity.class.getName(), checkout.getComponent().getClassName());
        // the checkout screen goes on with the basket's checkout
        Object basketCheckoutId = BelritoApplication.instance.checkout.getId();
        Robolectric.buildActivity(CommonCheckoutActivity.class, checkout).setup();
        AppStart.settle();
        assertEquals(basketCheckoutId, BelritoApplication.instance.checkout.getId());
    }

    @Test
    public void guestCheckoutStartReachesTheWebCheckout() throws Exception {
        // a guest adds the Canvas Tote from the search results' list
        Theme5CategoryFragment list = AppStart.searchResults("tote");
        ((Theme5ItemListAdapter.ItemListHolder) list.recyclerView.findViewHolderForAdapterPosition(0)).quickAddToCartTv.performClick();
        // Quick add from the search list puts the Canvas Tote in the basket without a signed-in
        // customer.
        AppStart.settle();
        CommonBasketActivity activity = Robolectric.buildActivity(CommonBasketActivity.class).setup().visible().get();
        AppStart.settle();

        activity.checkoutButton.performClick();
        AppStart.settle();
        AppStart.withText(activity.paymentOptionSheet.getDialog().getWindow().getDecorView(), "PAYPAL").performClick();
        AppStart.settle();

        // As a guest taking PayPal, the checkout has no email and the web checkout starts instead
        // of the app's own screen.
        assertNull(BelritoApplication.instance.checkout.e("email"));
        assertEquals(CommonWebCheckoutActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void cartProtectionShowsItsCover() throws Exception {
        // the shop's cart protection: a Canvas Tote (25.00) goes with the lines, unlisted
        shop();
        // The cartprotection integration names the cover's product and variant;
        // setIntegrations(null) in finally removes it so later tests see none.
        AnalyticsConfig.setIntegrations(Map.of("cartprotection",
                Map.of("productId", "gid://shopify/Product/9", "variantId", "gid://shopify/ProductVariant/30")));
        try {
            line("gid://shopify/ProductVariant/1", "Classic Tee", 18.0);
            BelritoApplication.instance.setBasketQuantity("gid://shopify/ProductVariant/1", 1);
            CommonBasketActivity activity = Robolectric.buildActivity(CommonBasketActivity.class).setup().visible().get();
            AppStart.settle();

            assertEquals(android.view.View.VISIBLE, activity.cartProtectionLayout.getVisibility());
            assertTrue(activity.cartProtectionText.getText().toString().contains("25.00"));
            // The cover's line is row 1 with a layout height of 0, so it is in the adapter but
            // takes no space.
            assertEquals(0, row(activity, 1).itemView.getLayoutParams().height);
        } finally {
            AnalyticsConfig.setIntegrations(null);
        }
    }

    @Test
    public void giftCardIsAppliedToTheCheckout() throws Exception {
        shop();
        line("gid://shopify/ProductVariant/1", "Classic Tee", 18.0);
        BelritoApplication.instance.setBasketQuantity("gid://shopify/ProductVariant/1", 1);
        CommonBasketActivity activity = Robolectric.buildActivity(CommonBasketActivity.class).setup().visible().get();
        AppStart.settle();

        // Applying with an empty input must show a dialog asking for a gift card code.
        activity.findViewById(R.id.giftCardApplyBtn).performClick();
        assertNotNull(AppStart.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Please enter a gift card code."));
        activity.giftCardInput.setText("GIFT-NW-2026");
        activity.findViewById(R.id.giftCardApplyBtn).performClick();
        AppStart.settle();

        // With a code entered, hasGiftCard becomes true and a confirmation dialog shows.
        assertTrue(BelritoApplication.instance.hasGiftCard());
        assertNotNull(AppStart.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "The gift card was applied."));
    }

    @Test
    public void orderNoteReachesTheCheckout() throws Exception {
        shop();
        line("gid://shopify/ProductVariant/1", "Classic Tee", 18.0);
        BelritoApplication.instance.setBasketQuantity("gid://shopify/ProductVariant/1", 1);
        // The basket is kept as a controller so it can be paused and resumed after the note screen
        // saves.
        ActivityController<CommonBasketActivity> basket = Robolectric.buildActivity(CommonBasketActivity.class).setup().visible();
        AppStart.settle();

        basket.get().findViewById(R.id.orderNoteTv).performClick();
        CommonOrderNoteActivity note = Robolectric.buildActivity(CommonOrderNoteActivity.class,
                shadowOf(basket.get()).getNextStartedActivity()).setup().get();
        note.noteText.setText("Leave it at the door");
        note.findViewById(R.id.order_note_save).performClick();
        // The pause and resume stand for returning from the note screen; the note is expected on
        // the checkout afterwards.
        basket.pause().resume();
        AppStart.settle();

        assertEquals("Leave it at the door", BelritoApplication.instance.checkout.e("note"));
    }

    @Test
    public void basketWithNoBuyerCountryGetsItsCheckout() throws Exception {
        shop();
        // Removing countryCode after shop set it leaves no buyer country; the checkout must still
        // be made and the loading view hidden.
        BelritoApplication.instance.preferences.edit().remove("countryCode").apply();
        line("gid://shopify/ProductVariant/1", "Classic Tee", 18.0);
        BelritoApplication.instance.setBasketQuantity("gid://shopify/ProductVariant/1", 1);
        CommonBasketActivity activity = Robolectric.buildActivity(CommonBasketActivity.class).setup().visible().get();
        AppStart.settle();

        assertEquals(android.view.View.GONE, activity.loadingView.getVisibility());
        assertNotNull(BelritoApplication.instance.checkout);
    }

    @Test
    public void emptyBasketShowsTheFeaturedCollection() throws Exception {
        // the sample config's basket widget: the Tops collection while the basket is empty
        AppStart.launch();
        CommonBasketActivity activity = Robolectric.buildActivity(CommonBasketActivity.class).setup().visible().get();
        AppStart.settle();
        // The recycler is measured and laid out at 1080 × 1920 by hand so its rows are bound and
        // their texts can be searched.
        activity.recyclerView.measure(1080, 1920);
        activity.recyclerView.layout(0, 0, 1080, 1920);
        AppStart.settle();

        assertNotNull(AppStart.withText(activity.recyclerView, "Tops"));
    }

    /** The shop on the local server and the buyer's country (the lines' checkout is made for it when the basket shows). */
    private static void shop() throws Exception {
        // Unlike AppStart.launch, this starts no activity; it brings up the server and saves the
        // settings the basket reads.
        AppStart.server().redirectHttps();
        AppSettings settings = new AppSettings();
        settings.domain = "northwind.example";
        settings.storefrontToken = "storefront-token";
        settings.primaryButtonColor = "#1F2937";
        settings.primaryButtonTextColor = "#FFFFFF";
        settings.secondaryButtonColor = "#29D093";
        settings.secondaryButtonTextColor = "#FFFFFF";
        // The settings are saved through OrderReviewPrefs, the same store line uses for CartLine
        // objects.
        OrderReviewPrefs.save(settings);
        BelritoApplication.instance.preferences.edit().putString("countryCode", "US").apply();
    }

    /**
     * The variant id serves as both line id and product id, with USD as the currency and an empty
     * option list.
     */
    private static void line(String variantId, String name, double price) {
        CartLine line = new CartLine();
        line.setId(variantId);
        line.setProductId(variantId);
        line.setName(name);
        line.setPrice(price);
        line.setCurrencyCode("USD");
        line.setOptions(new io.realm.RealmList<>());
        OrderReviewPrefs.save(line);
    }

    /**
     * Each call measures and lays out the recycler at 1080 × 1920 so the holder for position is
     * attached; the result is null if no holder is there.
     */
    private static CommonBasketAdapter2.BasketHolder row(CommonBasketActivity activity, int position) {
        activity.recyclerView.measure(1080, 1920);
        activity.recyclerView.layout(0, 0, 1080, 1920);
        return (CommonBasketAdapter2.BasketHolder) activity.recyclerView.findViewHolderForAdapterPosition(position);
    }
}
