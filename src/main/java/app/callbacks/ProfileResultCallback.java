/*
 * Receives the result of an account-deletion request. If the fragment still has an activity, it
 * runs AccountDeletionRunnable with the success flag on the UI thread. The result values are not
 * used.
 */
package app.callbacks;

import com.belrito.base.fragment.CommonProfileFragment;

import app.checkout.ResultCallback;

public final class ProfileResultCallback implements ResultCallback {
    public final CommonProfileFragment fragment;

    public ProfileResultCallback(CommonProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResult(boolean success, Object[] results) {
        CommonProfileFragment fragment = this.fragment;
        if (fragment.getActivity() != null) {
            fragment.getActivity().runOnUiThread(new AccountDeletionRunnable(fragment, success));
        }
    }
}
