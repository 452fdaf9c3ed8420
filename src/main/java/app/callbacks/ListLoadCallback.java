/*
 * Moves a list fetch result to the UI thread as a ListResultRunnable, carrying the progress view
 * and the reset flag along.
 */
package app.callbacks;

import android.app.Activity;
import android.view.View;

import androidx.annotation.Nullable;

import com.belrito.base.fragment.BaseListFragment;

import app.checkout.ResultCallback;

public class ListLoadCallback implements ResultCallback {
    public final BaseListFragment fragment;
    public final View view;
    public final boolean flag;

    public ListLoadCallback(BaseListFragment fragment, View view, boolean flag) {
        this.fragment = fragment;
        this.view = view;
        this.flag = flag;
    }

    @Override
    public void onResult(boolean success, @Nullable Object... data) {
        // A detached fragment has no activity, so the result is dropped.
        if (this.fragment.getActivity() != null) {
            Activity activity = this.fragment.getActivity();
            View view = this.view;
            boolean flag = this.flag;
            // The runnable receives this callback, not the fragment, and reaches the fragment
            // through the fragment field.
            activity.runOnUiThread(new ListResultRunnable(this, view, success, data, flag));
        }
    }
}
