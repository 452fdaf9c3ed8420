/*
 * Sends real requests through the app's client to LocalServer under Robolectric. The @Before
 * stores AppSettings whose domain is the server's base URL, so each request in each test goes
 * there. Each test captures the answer from a callback in an AtomicReference and waits in await.
 * await drives the main looper while it waits, because callbacks are delivered on the main thread.
 * The test then reads fields from the parsed response, or the state that the app's result handler
 * stored.
 */
package app.checkout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import app.model.AppSettings;
import app.ui.OrderReviewPrefs;
import com.belrito.BelritoApplication;
import localserver.LocalServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Storefront requests sent through the app's client to the local server, answers read back. */
@RunWith(RobolectricTestRunner.class)
public class StorefrontRequestsTest {

    @Before
    public void pointTheShopAtTheLocalServer() {
        AppSettings settings = new AppSettings();
        settings.domain = LocalServer.start().baseUrl();
        settings.storefrontToken = "storefront-token";
        // The settings are stored before every test; requestsWithoutACheckoutReportFailure later
        // deletes them itself for its last call.
        OrderReviewPrefs.save(settings);
    }

    @Test
    public void predictiveSearchForProductsComesBackAsProductNodes() throws Exception {
        // Search term "tee", with results asked for the PRODUCT type only.
        ca.o_2.fa_2 query = ca.o_2.c(Collections.emptyList(),
                new PredictiveSearchQuery("tee", null, Arrays.asList(ca.o_2.y8_2.PRODUCT)));
        AtomicReference<Object> result = new AtomicReference<>();
        ((da.f_2) BelritoApplication.instance.client().c(query)).e(answer -> {
            result.set(answer);
            return null;
        });
        await(result);

        ca.o_2.ea_2 root = (ca.o_2.ea_2) ((ca.b_2.b_3) result.get()).a.b;
        List<?> products = (List<?>) ((fa.a_2) root.e("predictiveSearch")).e("products");
        ca.o_2.d9_2 first = (ca.o_2.d9_2) products.get(0);
        assertEquals("Classic Tee", first.e("title"));
        assertTrue(first.getId().a.startsWith("gid://"));
    }

    @Test
    public void appliedDiscountCodeStoresTheReturnedCheckout() throws Exception {
        // A fresh checkout is created per test, so the discount call has a real checkout id on the
        // server.
        String checkoutId = createCheckout();
        List<Object> outcome = applyDiscountCode(checkoutId, "WELCOME10");

        // Element 0 is the success flag that ApplyDiscountCodeResult passed to the callback. On
        // success that handler also stores the returned checkout in
        // BelritoApplication.instance.checkout, whose id must match the created one.
        assertEquals(true, outcome.get(0));
        assertNotNull(BelritoApplication.instance.checkout);
        assertEquals(checkoutId, BelritoApplication.instance.checkout.getId().a);
    }

    @Test
    public void unknownDiscountCodeReachesTheCallbackAsFailureWithItsMessage() throws Exception {
        List<Object> outcome = applyDiscountCode(createCheckout(), "NO-SUCH-CODE");

        // On failure the callback's extra args carry the server's user-error message, and no
        // checkout is stored.
        assertEquals(false, outcome.get(0));
        assertEquals("Unable to find a valid discount matching the code entered", outcome.get(1));
        assertSame(null, BelritoApplication.instance.checkout);
    }

    @Test
    public void requestsWithoutACheckoutReportFailure() {
        // Each call must report to the callback before it returns, because the list is checked
        // right after the calls with no waiting.
        List<Object> outcomes = new ArrayList<>();
        ResultCallback callback = (success, args) -> outcomes.add(success);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CheckoutRequests.fetchWithRetry(activity, callback);
        CheckoutRequests.fetchDeliveryOptions(activity, callback);
        // no stored settings (so no checkout token) either
        io.realm.Realm.getDefaultInstance().executeTransaction(r -> r.delete(AppSettings.class));
        CheckoutRequests.associateCustomerWithCheckout(callback);

        assertEquals(Arrays.asList(false, false, false), outcomes);
    }

    /**
     * Builds a checkoutCreate mutation by hand, with a country code of "US" and an empty list in
     * its input, and asks only for the new checkout's id.
     */
    private static String createCheckout() throws Exception {
        ca.o_2.t1_2 input = new ca.o_2.t1_2();
        input.n = fa.f_2.a(new ca.o_2.p1_2(ca.o_2.k3_2.fromGraphQl("US")));
        input.h = fa.f_2.c(new ArrayList<>());
        ca.o_2.v7_2 mutation = ca.o_2.a(Collections.emptyList(), m -> {
            m.b("checkoutCreate");
            m.a.append("(input:");
            input.a(m.a);
            m.a.append("){checkout{id}}");
        });
        AtomicReference<Object> result = new AtomicReference<>();
        BelritoApplication.instance.client().b(mutation).d(answer -> {
            result.set(answer);
            return null;
        });
        await(result);
        ca.o_2.u7_2 root = (ca.o_2.u7_2) ((ca.b_2.b_3) result.get()).a.b;
        return ((ca.o_2.Payload) root.e("checkoutCreate")).n().getId().a;
    }

    /**
     * Sends checkoutDiscountCodeApplyV2 through the app's own ApplyDiscountCodeResult, not a bare
     * lambda, so the test sees exactly what that handler reports. It returns the success flag
     * followed by any args; for example, a failure gives [false, message].
     */
    private static List<Object> applyDiscountCode(String checkoutId, String code) throws Exception {
        ca.o_2.v7_2 mutation = ca.o_2.a(Collections.emptyList(), m -> {
            m.b("checkoutDiscountCodeApplyV2");
            m.a.append("(discountCode:");
            fa.g_2.a(m.a, code);
            m.a.append(",checkoutId:");
            fa.g_2.a(m.a, checkoutId);
            m.a.append("){checkout{id,ready},checkoutUserErrors{code,field,message}}");
        });
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AtomicReference<Object> outcome = new AtomicReference<>();
        ResultCallback callback = (success, args) -> {
            List<Object> values = new ArrayList<>();
            values.add(success);
            if (args != null) {
                values.addAll(Arrays.asList(args));
            }
            outcome.set(values);
        };
        BelritoApplication.instance.client().b(mutation)
                .d(new ApplyDiscountCodeResult(mutation, activity, callback));
        await(outcome);
        @SuppressWarnings("unchecked")
        List<Object> values = (List<Object>) outcome.get();
        return values;
    }

    /** Runs the main looper until the background call has handed over its result. */
    private static void await(AtomicReference<Object> result) throws InterruptedException {
        // The deadline is 20 seconds. Each pass runs the queued main-looper tasks and then sleeps
        // 20 ms so the background call can progress, which is roughly 1000 passes at most.
        long end = System.nanoTime() + TimeUnit.SECONDS.toNanos(20);
        while (result.get() == null && System.nanoTime() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // A timeout fails here with a message, instead of surfacing later as a null cast error.
        assertFalse("no answer in time", result.get() == null);
    }
}
