/*
 * Each target must match its kind: a CommonSignUpActivity for kind 0, otherwise a
 * CommonShippingFragment hosted by a CommonCheckoutActivity, or the casts throw
 * ClassCastException.
 */
package app.handlers;

import com.belrito.base.activity.CommonCheckoutActivity;
import com.belrito.base.activity.CommonSignUpActivity;
import com.belrito.base.fragment.CommonShippingFragment;

/**
 * Re-enables the button and hides the progress indicator after a sign-up or shipping request.
 */
public final class SignUpRunnable implements Runnable {
     public final int kind;
     public final Object target;public SignUpRunnable(Object target, int kind) {
           this.kind=kind;
           this.target=target;}
@Override
public final void run() {
    // Visibility 8 is View.GONE, so the progress bar also stops taking layout space.
    switch (this.kind){case 0:CommonSignUpActivity commonSignUpActivity = (CommonSignUpActivity) this.target;commonSignUpActivity.signUpButton.setEnabled(true);commonSignUpActivity.progressBar.setVisibility(8);return;default:((CommonShippingFragment) this.target).continueButton.setEnabled(true);((CommonCheckoutActivity) ((CommonShippingFragment) this.target).getActivity()).progressBar.setVisibility(8);}
}
}
