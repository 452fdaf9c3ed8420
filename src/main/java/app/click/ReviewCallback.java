/*
 * target is read as a CommonReviewFragment in onResult and as a checkout id wrapper in g. onResult
 * posts ResultTask on success and ShippingErrorRunnable on failure, both with id 2, to the
 * fragment's UI thread, and does nothing when the fragment has no activity. g writes a node lookup
 * for that id.
 */
package app.click;

import androidx.fragment.app.Fragment;

import app.async.ResultTask;
import app.checkout.ResultCallback;
import app.events.ResultEvents;
import app.runnables.ShippingErrorRunnable;

import com.belrito.base.fragment.CommonReviewFragment;
import com.belrito.base.view.ShopneyTabbar;

public final class ReviewCallback implements ResultEvents.Listener, ResultCallback, ca.o_2.ga,
        ShopneyTabbar.TabListener {
    public final Object target;

    public ReviewCallback(Object target) {
        this.target = target;
    }

    @Override
    public void onResult(boolean success, Object[] results) {
        // Only getActivity is needed, so the cast CommonReviewFragment is held as a plain
        // Fragment.
        Fragment fragment = (CommonReviewFragment) this.target;
        if (success) {
            if (fragment.getActivity() != null) {
                fragment.getActivity().runOnUiThread(new ResultTask(fragment, results, 2));
            }
        } else if (fragment.getActivity() != null) {
            fragment.getActivity().runOnUiThread(new ShippingErrorRunnable(fragment, results, 2));
        }
    }

    @Override
    public void g(ca.o_2.fa_2 query) {
        fa.e_2 idWrapper = (fa.e_2) this.target;
        // Builds node(id:<quoted id>){...}, selecting id, orderStatusUrl and ready on the Checkout
        // type. Every brace opened here is closed below, inner one first.
        query.b("node");
        query.a.append("(id:");
        fa.g_2.a(query.a, idWrapper.a);
        query.a.append(')');
        query.a.append('{');
        StringBuilder builder;
        new ca.o_2.y7_2(builder = query.a).c("Checkout");
        fa.g_2<ca.o_2.m2_2> checkout = new ca.o_2.m2_2(builder);
        // These fields are written through m2_2, the same writer that ShippingCallback and
        // CheckoutCompleteCallback use for checkout selections.
        checkout.b("id");
        checkout.b("orderStatusUrl");
        checkout.b("ready");
        builder.append('}');
        query.a.append('}');
    }
}
