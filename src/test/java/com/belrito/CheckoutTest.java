/*
 * Runs the checkout against a storefront served by the test server. It covers the native flow from
 * the shipping form through rates to the review and order placement, a euro review, a country the
 * shop rejects, and the web checkout's pages. Each native test first seeds the shop settings,
 * basket and buyer country with basketOnTheLocalShop, then opens CommonCheckoutActivity and fills
 * the shipping fragment through shippingFormFilled. The web tests create the checkout directly and
 * feed page-finished events to the web view's client. Outcomes are read from fragment views, the
 * application's checkout and basket, and the latest dialog.
 */
package com.belrito;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.belrito.base.activity.CommonBasketActivity;
import com.belrito.base.activity.CommonCheckoutActivity;
import com.belrito.base.activity.CommonWebCheckoutActivity;
import com.belrito.base.fragment.CommonReviewFragment;
import com.belrito.base.fragment.CommonShippingFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.checkout.CheckoutRequests;
import app.model.AppSettings;
import app.ui.OrderReviewPrefs;
import io.realm.Realm;

/** The checkout steps against the local storefront: an address gets its shipping rates, the review its totals. */
@RunWith(RobolectricTestRunner.class)
public class CheckoutTest {

    @Test
    public void shippingAddressGetsRatesAndReviewShowsTotals() throws Exception {
        // two Classic Tees (18.00 each) in the basket
        basketOnTheLocalShop(2);

        CommonCheckoutActivity activity = Robolectric.buildActivity(CommonCheckoutActivity.class).setup().get();
        CommonShippingFragment shipping = shippingFormFilled(activity, "12 Main St", "Springfield", "62701", "US");
        // The country list loaded for the form must contain US before the address is sent with it.
        assertTrue(shipping.countryCodes.contains("US"));
        // the state from the picker the state field opens
        shipping.provinceInput.performClick();
        AppStart.settle();
        // The state is chosen by clicking its row in the picker dialog, and the field then holds
        // the chosen name.
        AppStart.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Illinois").performClick();
        AppStart.settle();
        assertEquals("Illinois", shipping.provinceInput.getText().toString());
        // The first continue sends the address; the rates that come back make the rates group
        // visible.
        shipping.continueButton.performClick();
        AppStart.settle();

        assertEquals(View.VISIBLE, shipping.ratesGroup.getVisibility());
        // This address is offered two rate options.
        assertEquals(2, shipping.ratesGroup.getChildCount());
        // The second continue moves on with the selected rate, which the review then names as
        // Standard.
        shipping.continueButton.performClick();
        AppStart.settle();

        Fragment step = activity.getSupportFragmentManager().findFragmentById(R.id.container);
        assertTrue(step instanceof CommonReviewFragment);
        CommonReviewFragment review = (CommonReviewFragment) step;
        assertTrue(review.shippingMethodText.getText().toString().startsWith("Standard"));
        // The totals follow from the basket: 2 × 18.00 gives a 36.00 subtotal, and adding 6.00
        // shipping gives 42.00.
        assertTrue(review.subtotalText.getText().toString().contains("36.00"));
        assertTrue(review.shippingPriceText.getText().toString().contains("6.00"));
        assertTrue(review.totalText.getText().toString().contains("42.00"));

        // place order: the storefront completes the checkout, the basket empties and the order is told
        review.completeButton.performClick();
        AppStart.settle();
        // completedAt appears on the application's checkout only once the order has been
        // completed.
        assertNotNull(BelritoApplication.instance.checkout.e("completedAt"));
        assertTrue(BelritoApplication.instance.getBasketQuantities().isEmpty());
        assertNotNull(ShadowDialog.getLatestDialog());
        // back to the basket after the order: it starts anew, empty
        CommonBasketActivity basket = Robolectric.buildActivity(CommonBasketActivity.class).setup().get();
        AppStart.settle();
        // The adapter of an empty basket lists a single EMPTY_BASKET key first instead of product
        // rows.
        assertEquals("EMPTY_BASKET", basket.adapter.basketKeys.get(0));
    }

    @Test
    public void reviewInEurosWithNoDiscountShowsNoDiscountLine() throws Exception {
        // four Classic Tees for Germany: 66.24 EUR and 5.52 EUR shipping make 71.76 EUR
        basketOnTheLocalShop(4);
        // This runs after basketOnTheLocalShop, which writes US; swapping the order would leave
        // the buyer country at US.
        BelritoApplication.instance.preferences.edit().putString("countryCode", "DE").apply();
        CommonCheckoutActivity activity = Robolectric.buildActivity(CommonCheckoutActivity.class).setup().get();
        CommonShippingFragment shipping = shippingFormFilled(activity, "Hauptstrasse 5", "Berlin", "10115", "DE");
        shipping.continueButton.performClick();
        // As in the first test, the first continue loads the rates and the second moves on to the
        // review.
        AppStart.settle();
        shipping.continueButton.performClick();
        AppStart.settle();

        CommonReviewFragment review = (CommonReviewFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
        // Only "71" is matched, so the decimal separator and currency symbol around the total are
        // not checked.
        assertTrue(review.totalText.getText().toString().contains("71"));
        // With no discount on the checkout, both the discount line and the struck original price
        // stay hidden.
        assertTrue(review.discountText.getVisibility() != View.VISIBLE);
        assertTrue(review.originalPriceText.getVisibility() != View.VISIBLE);
    }

    @Test
    public void addressTheShopDoesNotShipToShowsTheShippingWarning() throws Exception {
        basketOnTheLocalShop(1);
        CommonCheckoutActivity activity = Robolectric.buildActivity(CommonCheckoutActivity.class).setup().get();
        // JP is not among the countries the shop ships to, so the first continue brings up the
        // warning instead of rates.
        CommonShippingFragment shipping = shippingFormFilled(activity, "1-1 Chiyoda", "Tokyo", "100-0001", "JP");
        shipping.continueButton.performClick();
        AppStart.settle();

        View alert = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertNotNull(AppStart.withText(alert, "Country is not supported"));
        // The OK button is found by its upper-cased label.
        AppStart.withText(alert, activity.getString(R.string.button_title_ok).toUpperCase()).performClick();
        AppStart.settle();
        // Once the alert is dismissed, continue is enabled again so the buyer can change the
        // address.
        assertTrue(shipping.continueButton.isEnabled());
    }

    @Test
    public void thankYouPageOfTheWebCheckoutPlacesTheOrder() throws Exception {
        AppStart.launch();
        BelritoApplication.instance.setBasketQuantity("gid://shopify/ProductVariant/1", 1);
        // The checkout is created directly with a callback that ignores its result, so the web
        // activity opens on an existing checkout.
        CheckoutRequests.createCheckout((success, args) -> { });
        AppStart.settle();

        CommonWebCheckoutActivity web = Robolectric.buildActivity(CommonWebCheckoutActivity.class).setup().get();
        // a step of the shop's checkout page, then its thank-you page
        shadowOf(web.webView).getWebViewClient().onPageFinished(web.webView, "https://northwind.example/checkouts/1");
        AppStart.settle();
        shadowOf(web.webView).getWebViewClient().onPageFinished(web.webView, "https://northwind.example/checkouts/1/thank_you");
        AppStart.settle();

        // Reaching the thank-you page empties the basket and shows a dialog.
        assertTrue(BelritoApplication.instance.getBasketQuantities().isEmpty());
        assertNotNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void shopWithCartEventsPlacesTheOrderThroughTheBus() throws Exception {
        AppStart.launch();
        // cartEventEnabled is switched on in the stored settings inside a Realm transaction,
        // before the checkout is created.
        Realm.getDefaultInstance().executeTransaction(r -> OrderReviewPrefs.getSettings(r).cartEventEnabled = true);
        BelritoApplication.instance.setBasketQuantity("gid://shopify/ProductVariant/1", 1);
        CheckoutRequests.createCheckout((success, args) -> { });
        AppStart.settle();

        CommonWebCheckoutActivity web = Robolectric.buildActivity(CommonWebCheckoutActivity.class).setup().get();
        shadowOf(web.webView).getWebViewClient().onPageFinished(web.webView, "https://northwind.example/checkouts/1/thank_you");
        AppStart.settle();

        // With cart events on, the thank-you page still empties the basket.
        assertTrue(BelritoApplication.instance.getBasketQuantities().isEmpty());
    }

    /** The shipping step, once loaded, filled in for Ana Silva at the given address. */
    private static CommonShippingFragment shippingFormFilled(CommonCheckoutActivity activity, String address, String city,
                                                             String zip, String country) throws Exception {
        // Lets the checkout activity put the shipping fragment in its container before any field
        // is touched.
        AppStart.settle();
        CommonShippingFragment shipping = (CommonShippingFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
        shipping.emailInput.setText("ana@example.com");
        shipping.firstNameInput.setText("Ana");
        shipping.lastNameInput.setText("Silva");
        shipping.addressInput.setText(address);
        shipping.cityInput.setText(city);
        shipping.zipInput.setText(zip);
        // The country is set through onCountryChanged with a CountryChangedEvent rather than typed
        // into a field.
        shipping.onCountryChanged(new app.model.CountryChangedEvent(activity, country));
        return shipping;
    }

    /** The shop on the local server, the buyer's country (the checkout is created for it) and a basket of Classic Tees. */
    private static void basketOnTheLocalShop(int quantity) throws Exception {
        AppStart.server().redirectHttps();
        // The settings carry the storefront domain and token and the button colours;
        // OrderReviewPrefs.save stores them for the app.
        AppSettings settings = new AppSettings();
        settings.domain = "northwind.example";
        settings.storefrontToken = "storefront-token";
        settings.primaryButtonColor = "#F74962";
        settings.primaryButtonTextColor = "#FFFFFF";
        settings.secondaryButtonColor = "#29D093";
        settings.secondaryButtonTextColor = "#FFFFFF";
        OrderReviewPrefs.save(settings);
        // The whole quantity goes on one variant, so quantity 2 means two tees and 4 means four.
        BelritoApplication.instance.setBasketQuantity("gid://shopify/ProductVariant/1", quantity);
        // US is the default buyer country; a test that needs another country writes it after this
        // call.
        BelritoApplication.instance.preferences.edit().putString("countryCode", "US").apply();
    }
}
