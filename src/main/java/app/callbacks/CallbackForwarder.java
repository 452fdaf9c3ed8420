/*
 * Moves a shipping result onto the UI thread by wrapping it in a LocalPickupUpdateRunnable built
 * with 0.
 */
package app.callbacks;

import app.checkout.ResultCallback;
import com.belrito.base.fragment.CommonShippingFragment;

public final class CallbackForwarder implements ResultCallback {
    public final CommonShippingFragment fragment;

    public CallbackForwarder(CommonShippingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResult(boolean success, Object[] results) {
        CommonShippingFragment fragment = this.fragment;
        // A detached fragment has no activity, so the result is dropped.
        if (fragment.getActivity() != null) {
            fragment.getActivity().runOnUiThread(new LocalPickupUpdateRunnable(fragment, success, results, 0));
        }
    }
}
