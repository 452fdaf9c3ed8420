/*
 * Drives the signed-in customer's checkout on Robolectric from the address book to the review and
 * the placed order, once with a saved address and twice with local pickup. Each test starts from
 * addressBookOfTheCheckout, which launches the app against the local server, logs in, puts two of
 * one variant in the basket and follows the intent the checkout screen starts. The started helper
 * then builds each screen from the intent the previous one recorded and checks its class. Screens
 * share state through BelritoApplication.instance, whose checkout and basket the final assertions
 * read. AppStart.settle runs between steps so queued and delayed main-looper work ends before
 * views are read.
 */
package com.belrito;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebViewClient;

import com.belrito.base.activity.CommonCheckoutActivity;
import com.belrito.base.activity.CommonChooseAdressActivity;
import com.belrito.base.activity.CommonWebCheckoutActivity;
import com.belrito.base.fragment.CommonReviewFragment;
import com.belrito.base.fragment.CommonShippingFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

/** The signed-in customer's checkout starts in the address book: a saved address, or local pickup. */
@RunWith(RobolectricTestRunner.class)
public class AddressBookCheckoutTest {

    @Test
    public void savedAddressGetsRatesAndReachesTheReview() throws Exception {
        // The book is the address book that the checkout screen started; its visible texts must
        // include the sample customer's saved address name.
        CommonChooseAdressActivity book = addressBookOfTheCheckout();
        assertTrue(texts(book).contains("Jane Doe"));

        // With the saved address selected, next must make the address book start the checkout
        // screen; started fails if the recorded intent names another class.
        book.nextBtn.performClick();
        AppStart.settle();
        CommonCheckoutActivity checkout = started(book, CommonCheckoutActivity.class);
        // The checkout hosts its steps as fragments in R.id.container, so the current step is
        // looked up again after each move rather than kept.
        CommonShippingFragment shipping = (CommonShippingFragment) checkout.getSupportFragmentManager().findFragmentById(R.id.container);
        // A visible rates group shows that shipping rates were fetched for the saved address.
        assertEquals(View.VISIBLE, shipping.ratesGroup.getVisibility());
        shipping.continueButton.performClick();
        AppStart.settle();

        // After continue, the container holds the review fragment, so the shipping reference no
        // longer points at the current step.
        CommonReviewFragment review = (CommonReviewFragment) checkout.getSupportFragmentManager().findFragmentById(R.id.container);
        // The review must show the saved street, a method starting with Standard and the total the
        // local server computes for the basket.
        assertTrue(review.addressText.getText().toString().contains("12 Harbor Street"));
        assertTrue(review.shippingMethodText.getText().toString().startsWith("Standard"));
        assertTrue(review.totalText.getText().toString().contains("42.00"));

        // from the review, the address tapped in the address book goes onto the checkout and back
        review.addressText.performClick();
        // Tapping the address starts the address book for a result; the pending intent is reused
        // to build the chooser and later to deliver its result to the checkout.
        ShadowActivity.IntentForResult forResult = shadowOf(checkout).getNextStartedActivityForResult();
        CommonChooseAdressActivity chooser = Robolectric.buildActivity(CommonChooseAdressActivity.class, forResult.intent).setup().visible().get();
        AppStart.settle();
        // Picking the first row must finish the chooser on its own.
        chooser.addressRecycler.getChildAt(0).performClick();
        AppStart.settle();
        assertTrue(chooser.isFinishing());
        // The result comes back cancelled with no data, and the review is still expected to show
        // the same street afterwards.
        shadowOf(checkout).receiveResult(forResult.intent, Activity.RESULT_CANCELED, null);
        AppStart.settle();
        assertTrue(review.addressText.getText().toString().contains("12 Harbor Street"));

        // Completing must set completedAt on the shared checkout and empty the basket quantities.
        review.completeButton.performClick();
        AppStart.settle();
        assertNotNull(BelritoApplication.instance.checkout.e("completedAt"));
        assertTrue(BelritoApplication.instance.getBasketQuantities().isEmpty());
    }

    @Test
    public void localPickupListsItsLocationsAndGoesOnToTheReview() throws Exception {
        CommonChooseAdressActivity book = addressBookOfTheCheckout();
        // Choosing the pickup section makes the book list pickup locations, one of which must be
        // the sample location's name.
        book.sectionPickUpLy.performClick();
        AppStart.settle();
        assertTrue(texts(book).contains("Northwind Supply Pearl District"));
        // Counts Volley NetworkDispatcher threads before the checkout opens, as the baseline the
        // shipping step's request threads must fall back to.
        int volleyThreads = volleyThreads();

        book.nextBtn.performClick();
        AppStart.settle();
        CommonCheckoutActivity checkout = started(book, CommonCheckoutActivity.class);
        CommonShippingFragment shipping = (CommonShippingFragment) checkout.getSupportFragmentManager().findFragmentById(R.id.container);
        // The shipping step shows the pickup location's address line.
        assertTrue(texts(checkout).contains("340 Court Street NE, 97301 Salem"));
        // the shipping step's own ask for the pickup locations leaves no request threads behind
        long end = System.currentTimeMillis() + 5000;
        // Polls every 20 ms for up to five seconds because dispatcher threads end asynchronously;
        // the assertion after the loop fails if more remain than before.
        while (volleyThreads() > volleyThreads && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        assertTrue(volleyThreads() <= volleyThreads);
        // Pickup still needs an email before the shipping step continues.
        shipping.emailInput.setText("jane.doe@example.com");
        shipping.continueButton.performClick();
        AppStart.settle();

        // the checkout's own page: its contact step takes the pickup, then it moves on
        String page = (String) BelritoApplication.instance.checkout.e("webUrl");
        WebViewClient client = shadowOf(shipping.webView).getWebViewClient();
        // The contact_information load leads the client to evaluate JavaScript; answering its
        // callback with the string null lets the flow go on.
        client.onPageFinished(shipping.webView, page + "&step=contact_information");
        shadowOf(shipping.webView).getLastEvaluatedJavascriptCallback().onReceiveValue("null");
        AppStart.settle();
        // The shipping_method load ends the web steps and the checkout moves on to its review
        // fragment.
        client.onPageFinished(shipping.webView, page + "&step=shipping_method");
        AppStart.settle();

        CommonReviewFragment review = (CommonReviewFragment) checkout.getSupportFragmentManager().findFragmentById(R.id.container);

        // the pickup is paid on the checkout's page; its thank-you page places the order
        review.completeButton.performClick();
        // For pickup, the complete button must start the web checkout activity rather than place
        // the order in the app.
        CommonWebCheckoutActivity web = started(checkout, CommonWebCheckoutActivity.class);
        // A load whose URL ends in /thank_you is the paid page; after it the basket must be empty.
        shadowOf(web.webView).getWebViewClient().onPageFinished(web.webView, page + "/thank_you");
        AppStart.settle();
        assertTrue(BelritoApplication.instance.getBasketQuantities().isEmpty());
    }

    /**
     * Copies the sample shop data with its pickupLocations array emptied into a temp file and sets
     * localserver.data to it; the non-greedy (?s) pattern spans line breaks and stops at the first
     * closing bracket and comma.
     */
    @Test
    public void localPickupOfAShopWithoutLocationsListsNone() throws Exception {
        // the sample shop, without its pickup locations
        String shop = new String(Files.readAllBytes(Paths.get("stubs/localserver/shop.json")), StandardCharsets.UTF_8)
                .replaceFirst("(?s)\"pickupLocations\": \\[.*?\\],", "\"pickupLocations\": [],");
        Path file = Files.createTempFile("shop", ".json");
        Files.write(file, shop.getBytes(StandardCharsets.UTF_8));
        // The finally block clears the property and deletes the file, so later tests read the
        // sample shop again.
        System.setProperty("localserver.data", file.toString());
        try {
            CommonChooseAdressActivity book = addressBookOfTheCheckout();
            book.sectionPickUpLy.performClick();
            AppStart.settle();
            book.nextBtn.performClick();
            AppStart.settle();
            CommonCheckoutActivity checkout = started(book, CommonCheckoutActivity.class);
            CommonShippingFragment shipping = (CommonShippingFragment) checkout.getSupportFragmentManager().findFragmentById(R.id.container);
            // With no locations the pickup list still shows, with an adapter of zero items.
            assertEquals(View.VISIBLE, shipping.pickupRecyclerView.getVisibility());
            assertEquals(0, shipping.pickupRecyclerView.getAdapter().getItemCount());
        } finally {
            System.clearProperty("localserver.data");
            Files.deleteIfExists(file);
        }
    }

    /** The signed-in sample customer with two Classic Tees: the checkout opens the address book. */
    private static CommonChooseAdressActivity addressBookOfTheCheckout() throws Exception {
        AppStart.launch();
        AppStart.logInSampleCustomer();
        // The basket is set directly; building CommonCheckoutActivity with no extras then has it
        // start the address book for the signed-in customer.
        BelritoApplication.instance.setBasketQuantity("gid://shopify/ProductVariant/1", 2);
        CommonCheckoutActivity start = Robolectric.buildActivity(CommonCheckoutActivity.class).setup().get();
        AppStart.settle();
        return started(start, CommonChooseAdressActivity.class);
    }

    /**
     * Takes the next intent recorded on from, asserts it names screen, then builds that activity
     * from it, made visible, and settles; each recorded intent is consumed once, so calls must
     * follow the order the screens started.
     */
    private static <T extends Activity> T started(Activity from, Class<T> screen) throws Exception {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(screen, intent).setup().visible().get();
        AppStart.settle();
        return activity;
    }

    /**
     * Counts live threads that are Volley NetworkDispatcher instances at the moment of the call.
     */
    private static int volleyThreads() {
        int count = 0;
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread instanceof com.android.volley.NetworkDispatcher) {
                count++;
            }
        }
        return count;
    }

    /**
     * Collects the texts of shown TextViews under the activity's decor view, in view-tree order.
     */
    private static List<String> texts(Activity activity) {
        List<String> texts = new ArrayList<>();
        AppStart.visibleTexts(activity.getWindow().getDecorView(), texts);
        return texts;
    }
}
