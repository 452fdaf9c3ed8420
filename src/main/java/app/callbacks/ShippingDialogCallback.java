/*
 * Passes a shipping request result to the UI thread by handing itself, the result values and its
 * dialog to a DialogResultRunnable with kind 1.
 */
package app.callbacks;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.belrito.base.fragment.CommonShippingFragment;

import app.checkout.ResultCallback;
import app.results.DialogResultRunnable;

public class ShippingDialogCallback implements ResultCallback {
    public final CommonShippingFragment fragment;
    public final AlertDialog dialog;

    public ShippingDialogCallback(CommonShippingFragment fragment, AlertDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onResult(boolean successful, @Nullable Object... resVals) {
        // Skipped when the fragment is detached; the successful flag is not passed on.
        if (this.fragment.getActivity() != null) {
            this.fragment.getActivity().runOnUiThread(new DialogResultRunnable(
                    this, resVals, this.dialog, 1));
        }
    }
}
