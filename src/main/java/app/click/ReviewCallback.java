package app.click;

import androidx.fragment.app.Fragment;

import app.async.ResultTask;
import app.checkout.ResultCallback;
import app.events.ResultEvents;
import app.graphql.GraphQlEscaper;
import app.graphql.IdWrapper;
import app.storefront.GraphQlMutations;
import app.task.TaskDispatcher;

import com.belrito.base.fragment.CommonReviewFragment;
import com.belrito.base.view.ShopneyTabbar;

/**
 * The meaning of target depends on the method: onResult casts it to CommonReviewFragment and
 * define casts it to IdWrapper. An instance only works through the interface whose type it was
 * given.
 */
public final class ReviewCallback implements ResultEvents.Listener, ResultCallback, GraphQlMutations.FullscreenListener,
        ShopneyTabbar.TabListener {
    public final Object target;

    public ReviewCallback(Object obj) {
        this.target = obj;
    }

    @Override
    public void onResult(boolean success, Object[] results) {
        Fragment fragment = (CommonReviewFragment) this.target;
        int state = CommonReviewFragment.DEFAULT_STATE;
        if (success) {
            // If the fragment is detached, getActivity() is null and the result is dropped without
            // running anything.
            if (fragment.getActivity() != null) {
                fragment.getActivity().runOnUiThread(new ResultTask(fragment, results, 2));
            }
        } else if (fragment.getActivity() != null) {
            fragment.getActivity().runOnUiThread(new TaskDispatcher(fragment, results, 2));
        }
    }

    @Override
    public void define(GraphQlMutations.QueryRootQuery query) {
        IdWrapper idWrapper = (IdWrapper) this.target;
        // Builds node(id:<quoted id>){...}, selecting orderStatusUrl and ready on the Checkout
        // type. Every brace opened here is closed below, inner one first.
        query.startField("node");
        query.builder.append("(id:");
        GraphQlEscaper.appendQuoted(query.builder, idWrapper.value);
        query.builder.append(')');
        query.builder.append('{');
        StringBuilder builder;
        new GraphQlMutations.NodeQuery(builder = query.builder).onType("Checkout");
        GraphQlEscaper<GraphQlMutations.CheckoutQuery> checkout = new GraphQlMutations.CheckoutQuery(builder);
        checkout.startField("orderStatusUrl");
        checkout.startField("ready");
        builder.append('}');
        query.builder.append('}');
    }
}
