/*
 * Hides the checkout activity's progress bar and passes the whole results array, with false, to
 * its showError. It changes views, so it must run on the main thread.
 */
package app.runnables;

import androidx.fragment.app.Fragment;

import com.belrito.base.activity.CommonCheckoutActivity;

/** On the main thread: a checkout step shows the failure's message (the first result) in an alert. */
public final class ShippingErrorRunnable implements Runnable {
    public final Object target;
    public final Object[] results;
    public final int kind;

    public ShippingErrorRunnable(Object target, Object[] results, int kind) {
        this.target = target;
        this.results = results;
        this.kind = kind;
    }

    @Override
    public void run() {
        // target must be a Fragment or the cast throws. A detached fragment, or one in another
        // kind of activity, leaves the screen as it is, because null fails the instanceof test.
        Fragment fragment = (Fragment) target;
        if (fragment.getActivity() instanceof CommonCheckoutActivity) {
            CommonCheckoutActivity activity = (CommonCheckoutActivity) fragment.getActivity();
            activity.progressBar.setVisibility(android.view.View.GONE);
            activity.showError(results, false);
        }
    }
}
