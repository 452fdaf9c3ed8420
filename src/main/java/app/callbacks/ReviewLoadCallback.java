package app.callbacks;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.belrito.BelritoApplication;
import com.belrito.base.fragment.CommonReviewFragment;

import org.json.JSONObject;

import app.checkout.ResultCallback;
import app.checkout.ShopifyErrorLogger;
import app.graphql.IdWrapper;
import app.graphql.InputWrapper;
import app.handlers.UiHelper;
import app.storefront.GraphQlMutations;

/**
 * Serves two callers through different constructors. The fragment/AddressInput[] pair is read only
 * by onResult; the JSONObject/ResultCallback pair only by onErrorResponse. Calling the method that
 * does not match the constructor fails with ClassCastException.
 */
public final class ReviewLoadCallback implements ResultCallback, Response.ErrorListener {

    public final Object target;
    public final Object holder;
    public final String label;

    public ReviewLoadCallback(CommonReviewFragment fragment, GraphQlMutations.AddressInput[] holder, String label) {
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
        // The failure is logged with label, then holder always hears false.
        ShopifyErrorLogger.logError(target, error, "Weglot", label, null);
        holder.onResult(false);
        error.printStackTrace();
    }

    @Override
    public void onResult(boolean success, Object[] results) {
        CommonReviewFragment fragment = (CommonReviewFragment) this.target;
        GraphQlMutations.AddressInput[] holder = (GraphQlMutations.AddressInput[]) this.holder;
        String label = this.label;
        // Nothing happens on failure or null results. results[0] must be a
        // GraphQlMutations.Address.
        if (success && results != null) {
            GraphQlMutations.Address address = (GraphQlMutations.Address) results[0];
            GraphQlMutations.AddressInput input = new GraphQlMutations.AddressInput();
            // Only non-null fields are copied, so missing parts stay unset rather than becoming
            // the text "null" through String.valueOf.
            if (address.getAddress1() != null) {
                input.address1 = InputWrapper.of(String.valueOf(address.getAddress1()));
            }
            if (address.getAddress2() != null) {
                input.address2 = InputWrapper.of(String.valueOf(address.getAddress2()));
            }
            if (address.getCity() != null) {
                input.city = InputWrapper.of(String.valueOf(address.getCity()));
            }
            if (address.getCountry() != null) {
                input.country = InputWrapper.of(String.valueOf(address.getCountry()));
            }
            if (address.getPhone() != null) {
                input.phone = InputWrapper.of(String.valueOf(address.getPhone()));
            }
            if (address.getZip() != null) {
                input.zip = InputWrapper.of(String.valueOf(address.getZip()));
            }
            if (address.getFirstName() != null) {
                input.firstName = InputWrapper.of(String.valueOf(address.getFirstName()));
            }
            if (address.getLastName() != null) {
                input.lastName = InputWrapper.of(String.valueOf(address.getLastName()));
            }
            // The built input goes back to the caller through holder, a one-element array.
            holder[0] = input;
            // Without a checkout, a "review" request is submitted instead of a checkout update.
            if (!fragment.hasCheckout) {
                UiHelper.submitRequest("review", uf.c.b());
            } else {
                GraphQlMutations.Cart cart = BelritoApplication.instance.cart;
                IdWrapper id = cart.getId();
                // The price uses the cart's total amount and currency code, so the cart must
                // already be loaded.
                GraphQlMutations.PriceInput priceInput = new GraphQlMutations.PriceInput(cart.getTotalPrice().getAmount(), cart.getCurrencyCode());
                // The checkout is updated only when checkoutToken is non-empty, and checkoutToken
                // must not be null.
                if (!(fragment.checkoutToken.equals(""))) {
                    fragment.updateCheckout(id, priceInput, label, holder[0]);
                }
            }
        }
    }
}
