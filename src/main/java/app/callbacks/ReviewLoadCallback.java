/*
 * Serves two callback roles, set by the constructor used. When built from a CommonReviewFragment
 * and a one-slot array, onResult copies the returned address into a new input object and stores it
 * in that slot. It then either submits the review step on the event bus or updates the existing
 * checkout. When built from a JSONObject and a ResultCallback, onErrorResponse logs the Volley
 * error with that JSON and reports failure to the callback.
 */
package app.callbacks;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.belrito.BelritoApplication;
import com.belrito.base.fragment.CommonReviewFragment;

import org.json.JSONObject;

import app.checkout.ResultCallback;
import app.checkout.ShopifyErrorLogger;
import app.handlers.UiHelper;

public final class ReviewLoadCallback implements ResultCallback, Response.ErrorListener {

    /**
     * target and holder are typed Object because their types differ per constructor. Each callback
     * method casts them, so calling the method that does not match the constructor used throws
     * ClassCastException.
     */
    public final Object target;
    public final Object holder;
    public final String label;

    /**
     * holder must have a length of at least 1, because onResult writes index 0.
     */
    public ReviewLoadCallback(CommonReviewFragment fragment, ca.o_2.i6_2[] holder, String label) {
        this.target = fragment;
        this.holder = holder;
        this.label = label;
    }

    public ReviewLoadCallback(JSONObject target, String label, ResultCallback holder) {
        this.target = target;
        this.label = label;
        this.holder = holder;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        JSONObject target = (JSONObject) this.target;
        String label = this.label;
        ResultCallback holder = (ResultCallback) this.holder;
        // The error is logged with the request JSON and the label before the callback learns of
        // the failure.
        ShopifyErrorLogger.logError(target, error, "Weglot", label, null);
        // Only false is passed, with no result values.
        holder.onResult(false);
        error.printStackTrace();
    }

    @Override
    public void onResult(boolean success, Object[] results) {
        CommonReviewFragment fragment = (CommonReviewFragment) this.target;
        ca.o_2.i6_2[] holder = (ca.o_2.i6_2[]) this.holder;
        String label = this.label;
        // On failure, or when results is null, nothing happens and holder keeps its old content;
        // otherwise results[0] must be a ca.o_2.f6_2.
        if (success && results != null) {
            ca.o_2.f6_2 address = (ca.o_2.f6_2) results[0];
            ca.o_2.i6_2 input = new ca.o_2.i6_2();
            // Only fields that are non-null on the source are set, and the rest keep the new
            // object's defaults. Each value passes through String.valueOf and fa.f_2.a.
            if (address.getAddress1() != null) {
                input.address1 = fa.f_2.a(String.valueOf(address.getAddress1()));
            }
            if (address.getAddress2() != null) {
                input.address2 = fa.f_2.a(String.valueOf(address.getAddress2()));
            }
            if (address.getCity() != null) {
                input.city = fa.f_2.a(String.valueOf(address.getCity()));
            }
            if (address.getCountry() != null) {
                input.country = fa.f_2.a(String.valueOf(address.getCountry()));
            }
            if (address.getPhone() != null) {
                input.phone = fa.f_2.a(String.valueOf(address.getPhone()));
            }
            if (address.getZip() != null) {
                input.zip = fa.f_2.a(String.valueOf(address.getZip()));
            }
            if (address.getFirstName() != null) {
                input.firstName = fa.f_2.a(String.valueOf(address.getFirstName()));
            }
            if (address.getLastName() != null) {
                input.lastName = fa.f_2.a(String.valueOf(address.getLastName()));
            }
            // The input is written into the shared slot so the caller holding the same array can
            // see it.
            holder[0] = input;
            // With no checkout yet, a review request is submitted on the default EventBus.
            // Otherwise the checkout is updated with the cart id, a MoneyInput built from the cart
            // total and currency code, the label and the new input.
            if (!fragment.hasCheckout) {
                UiHelper.submitRequest("review", org.greenrobot.eventbus.EventBus.getDefault());
            } else {
                ca.o_2.l1_2 cart = BelritoApplication.instance.getCart();
                fa.e_2 id = cart.getId();
                ca.o_2.MoneyInput priceInput = new ca.o_2.MoneyInput(cart.getTotalPrice().getAmount(), cart.getCurrencyCode());
                // An empty checkoutToken skips the update, and then nothing further happens.
                if (!(fragment.checkoutToken.equals(""))) {
                    fragment.updateCheckout(id, priceInput, label, holder[0]);
                }
            }
        }
    }
}
