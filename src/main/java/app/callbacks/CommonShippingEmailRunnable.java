/*
 * Applies the outcome of an email update on the shipping screen. On success it saves the typed
 * email in the app preferences under the key email, marks the fragment's email as updated and
 * reloads the checkout WebView. On failure it shows a warning dialog with the returned message or
 * a generic error.
 */
package app.callbacks;

import com.belrito.BelritoApplication;
import com.belrito.base.fragment.CommonShippingFragment;

import app.actions.ShippingDialogAction;
import app.res.AppStringIds;
import app.ui.DialogHelper;

public final class CommonShippingEmailRunnable implements Runnable {

    public final CommonShippingFragment.EmailUpdateCallback outer;
    public final boolean success;
    public final Object[] args;

    public CommonShippingEmailRunnable(CommonShippingFragment.EmailUpdateCallback outer, boolean success, Object[] args) {
        this.outer = outer;
        this.success = success;
        this.args = args;
    }

    @Override
    public final void run() {
        CommonShippingFragment.EmailUpdateCallback outer = this.outer;
        boolean success = this.success;
        Object[] args = this.args;

        if (success) {
            // The text is read from the input when this runs, not when the update was sent.
            String email = String.valueOf(outer.fragment.emailInput.getText());
            androidx.constraintlayout.core.state.n_2.putString(BelritoApplication.instance.preferences, "email", email);

            CommonShippingFragment fragment = outer.fragment;
            // The flag is set before the reload, so WebViewValueCallback sees it as true when the
            // reloaded page reports back.
            fragment.emailUpdated = true;
            fragment.webView.reload();
        } else {
            // args[0] is used as the message only when the array is non-null and non-empty, and it
            // must then be a String; otherwise the generic error text is shown. The OK button is
            // given ShippingDialogAction with kind 4.
            new DialogHelper(outer.fragment.getFragmentContext())
                    .showWarningAlert(
                            (args != null && args.length > 0) ? (String) args[0] : outer.fragment.getString(AppStringIds.ann_error_has_occured),
                            outer.fragment.getString(AppStringIds.button_title_ok).toUpperCase(),
                            new ShippingDialogAction(outer, 4),
                            false
                    );
        }
    }
}
