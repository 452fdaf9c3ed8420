/*
 * The single target field is read as a shipping fragment in onResult, as a discount-code String in
 * d, and as an AnalyticsListener.a_2 in invoke. onResult joins the shipping countries into one
 * string, stores it on the application and hands it to the UI. d writes a
 * checkoutDiscountCodeApplyV2 mutation for the application's current checkout id.
 */
package app.callbacks2;

import app.checkout.ResultCallback;
import app.checkout.CheckoutFields;
import app.common.UiTaskDispatcher;
import app.handlers.StringUrlUtils;
import app.handlers.UiTaskRunnable;
import app.util.ListenerRegistry;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.belrito.BelritoApplication;
import com.belrito.base.fragment.CommonShippingFragment;

import java.util.Iterator;
import java.util.List;

public final class ShippingCallback implements ListenerRegistry.Event, ResultCallback, ca.o_2.w7_2 {
    public final Object target;

    public ShippingCallback(Object target) {
        this.target = target;
    }

    @Override
    public void onResult(boolean success, Object[] results) {
        Object obj = this.target;
        CommonShippingFragment commonShippingFragment = (CommonShippingFragment) obj;
        // When the fragment has no activity, nothing happens at all: no UI task runs and
        // shipsToCountries is not updated.
        if (commonShippingFragment.getActivity() != null) {
            // UiTaskRunnable with id 1 is posted before the result is examined, whatever the
            // success flag is.
            commonShippingFragment.getActivity().runOnUiThread(new UiTaskRunnable(commonShippingFragment, 1));
            if (success) {
                List list = (List) ((ca.o_2.Node) results[0]).e("shipsToCountries");
                // A missing or empty list leaves the stored value untouched and posts nothing
                // more. The size check also keeps the substring below from running on an empty
                // string.
                if (list != null && list.size() > 0) {
                    // Comma-separated list of the country codes
                    String str = "";
                    Iterator iterator = list.iterator();
                    while (iterator.hasNext()) {
                        str = StringUrlUtils.newBuilder(str).append(((ca.o_2.k3_2) iterator.next()).toString()).append(",").toString();
                    }
                    // Dropping the last character removes the trailing comma: items A and B build
                    // A,B, and become A,B.
                    String substring = str.substring(0, str.length() - 1);
                    BelritoApplication.instance.shipsToCountries = substring;
                    // The activity is checked again before posting, and shipsToCountries has
                    // already been stored even when this check fails.
                    if (commonShippingFragment.getActivity() != null) {
                        commonShippingFragment.getActivity().runOnUiThread(new UiTaskDispatcher(commonShippingFragment, substring, 4));
                    }
                }
            } else if (commonShippingFragment.getActivity() != null) {
                commonShippingFragment.getActivity().runOnUiThread(new com.appsflyer.internal.s_2(commonShippingFragment, results, 4));
            }
        }
    }

    @Override
    public void d(ca.o_2.v7_2 mutation) {
        String str = (String) this.target;
        // The checkout id comes from the application's shared checkout, not from this object, so
        // that checkout's id wrapper must be non-null here.
        fa.e_2 idWrapper = BelritoApplication.instance.checkout.getId();
        mutation.b("checkoutDiscountCodeApplyV2");
        mutation.a.append("(discountCode:");
        fa.g_2.a(mutation.a, str.toString());
        mutation.a.append(",checkoutId:");
        fa.g_2.a(mutation.a, idWrapper.a);
        mutation.a.append(')');
        mutation.a.append('{');
        StringBuilder builder = mutation.a;
        CheckoutFields checkoutFields = new CheckoutFields();
        builder.append("checkout");
        builder.append('{');
        // CheckoutFields writes the checkout selection between these braces, so the fields
        // returned are whatever that class selects.
        checkoutFields.write(new ca.o_2.m2_2(builder));
        builder.append('}');
        builder.append(',');
        builder.append("checkoutUserErrors");
        androidx.constraintlayout.core.state.n_2.append(builder, '{', "code", ',', "field");
        androidx.constraintlayout.core.state.m_2.append(builder, ',', "message", '}');
        mutation.a.append('}');
    }

    @Override
    public void invoke(Object listener) {
        AnalyticsListener.a_2 eventTime = (AnalyticsListener.a_2) this.target;
        ((AnalyticsListener) listener).g(eventTime);
    }
}
