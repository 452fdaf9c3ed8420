/*
 * Adapts one target to five callbacks, each casting it to the type it needs. These are a player
 * for a Player.c event, an object whose a() runs when a Task completes, a filter fragment, a
 * detail fragment whose scrolling is limited, and an email string written into a checkout email
 * mutation.
 */
package app.async;

import androidx.fragment.app.Fragment;

import com.google.android.exoplayer2.Player;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.belrito.BelritoApplication;
import com.belrito.base.fragment.CommonFooterDetailFragment;
import com.belrito.base.fragment.filters.FilterCategoriesFragment;
import com.belrito.base.view.ObservableWebView;



import app.checkout.CheckoutFields;
import app.filters.FilterStateRunnable;
import app.text.QueryText;
import app.ui.BoolCallback;

import app.util.ListenerRegistry;

public final class FragmentCallbacks implements ListenerRegistry.Event, ObservableWebView.OnScrollChangedCallback, ca.o_2.w7_2, OnCompleteListener, BoolCallback {
    public final Object target;

    public FragmentCallbacks(Object target) {
        this.target = target;
    }

    @Override // playerutil.ListenerRegistry.Event
    public void invoke(Object listener) {
        com.google.android.exoplayer2.i_2 player = (com.google.android.exoplayer2.i_2) target;
        ((Player.c) listener).p(player.B);
    }

    @Override // com.google.android.gms.tasks.OnCompleteListener
    public void onComplete(Task task) {
        ((com.google.firebase.messaging.c.a_2) target).a();
    }

    @Override // app.ui.BoolCallback
    public void onDone(boolean success) {
        Fragment fragment = (FilterCategoriesFragment) target;
        // A detached fragment has no activity, so the result is then dropped instead of posted.
        if (fragment.getActivity() != null) {
            fragment.getActivity().runOnUiThread(new FilterStateRunnable(fragment, success, 0));
        }
    }

    @Override // com.belrito.base.view.ObservableWebView.OnScrollChangedCallback
    public void onScrollChanged(int left, int top, int oldLeft, int oldTop) {
        CommonFooterDetailFragment commonFooterDetailFragment = (CommonFooterDetailFragment)target;
        // Only upward scrolls that pass above minScrollY are undone. With minScrollY 200, moving
        // from 250 to 180 snaps back to 200, while any downward scroll is left alone.
        if (top < oldTop && top < commonFooterDetailFragment.minScrollY) {
            commonFooterDetailFragment.scrollView.scrollTo(0, commonFooterDetailFragment.minScrollY);
        }
    }

    @Override // schema.GraphQlMutations.MutationCallback
    public void d(ca.o_2.v7_2 checkoutQuery) {
        String email = (String)target;
        // The checkout held by the application instance must already exist and have an id, or this
        // throws a NullPointerException; a null email does the same at toString.
        fa.e_2 id = BelritoApplication.instance.checkout.getId();
        checkoutQuery.b("checkoutEmailUpdateV2");
        checkoutQuery.a.append("(checkoutId:");
        fa.g_2.a(checkoutQuery.a, id.a);
        checkoutQuery.a.append(",email:");
        fa.g_2.a(checkoutQuery.a, email.toString());
        checkoutQuery.a.append(')');
        checkoutQuery.a.append('{');
        StringBuilder sb = checkoutQuery.a;
        CheckoutFields checkoutFields = new CheckoutFields();
        sb.append("checkout");
        sb.append('{');
        // After the checkout fields comes checkoutUserErrors with code, field and message, and the
        // final brace closes the block opened right after the arguments.
        QueryText.appendFragment(sb, checkoutFields, '}', ',', "checkoutUserErrors");
        androidx.constraintlayout.core.state.n_2.append(sb, '{', "code", ',', "field");
        androidx.constraintlayout.core.state.m_2.append(sb, ',', "message", '}');
        checkoutQuery.a.append('}');
    }
}
