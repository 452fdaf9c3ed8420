/*
 * Serves three unrelated callbacks over one untyped target, and each casts it differently. As a
 * Volley listener, it reports a premium amount from a JSON response to a ResultCallback. As a
 * gu.ab_2, it forwards a string to gu.b along with the target as a List. As a product-list
 * callback, it posts loaded results to a Theme5CategoryFragment on the main thread.
 */
package app.checkout;

import android.os.Handler;
import android.os.Looper;

import com.android.volley.Response;
import com.belrito.theme5.fragment.Theme5CategoryFragment;
import com.uxcam.internals.gu;

import java.util.List;

import org.json.JSONObject;

import app.ui.ProductListCallback;

public final class CategoryResponseListener implements Response.Listener, ProductListCallback, gu.ab_2 {
    public final Object target;

    public CategoryResponseListener(Object obj) {
        this.target = obj;
    }

    @Override
    public void onResponse(Object obj) {
        ResultCallback callback = (ResultCallback) this.target;
        JSONObject jSONObject = (JSONObject) obj;
        try {
            String amount = jSONObject.getJSONObject("premium").getString("amount");
            // A payment_responsible type of no_coverage reports false without the amount. Any
            // other type reports true, with the premium amount string as the only data value.
            if (jSONObject.getJSONObject("payment_responsible").getString("type").equals("no_coverage")) {
                callback.onResult(false);
            } else {
                // JSON errors end in the catch below, which reports failure.
                callback.onResult(true, amount);
            }
        } catch (Exception unused) {
            callback.onResult(false);
        }
    }

    @Override
    public void a(String str) {
        gu.b((List) this.target, str);
    }

    @Override
    public void onLoaded(List products, String cursor, Integer totalCount, Boolean hasNextPage, List filters, int pageNumber) {
        Theme5CategoryFragment theme5CategoryFragment = (Theme5CategoryFragment) this.target;
        // totalCount and pageNumber are not forwarded, and a fixed 1 is passed last.
        new Handler(Looper.getMainLooper()).post(new DispatchRunnable(theme5CategoryFragment, filters, products, hasNextPage, cursor, 1));
    }
}
