/*
 * Finishes a shipping step request. On success it completes the step directly, passing the stored
 * query when one was given. On failure it shows the results through a WarningDialogRunnable on the
 * UI thread, if the fragment is still attached.
 */
package app.callbacks;

import com.belrito.base.fragment.CommonShippingFragment;

import app.checkout.ResultCallback;

public final class ShippingCallback implements ResultCallback {
    public final CommonShippingFragment fragment;
    public final String query;

    public ShippingCallback(CommonShippingFragment fragment, String query) {
        this.fragment = fragment;
        this.query = query;
    }

    @Override
    public final void onResult(boolean success, Object[] results) {
        CommonShippingFragment commonShippingFragment = this.fragment;
        String query = this.query;
        if (success) {
            // A null query selects the no-argument completeStep.
            if (query != null) {
                commonShippingFragment.completeStepWith(query);
            } else {
                commonShippingFragment.completeStep();
            }
        } else if (commonShippingFragment.getActivity() != null) {
            commonShippingFragment.getActivity().runOnUiThread(new WarningDialogRunnable(commonShippingFragment, results));
        }
    }
}
