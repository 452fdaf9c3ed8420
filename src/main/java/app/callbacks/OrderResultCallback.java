/*
 * Moves an order result onto the UI thread. onResult wraps this callback, the success flag, the
 * result values and the stored callback in an OrderResultRunnable, then runs it on the fragment's
 * activity.
 */
package app.callbacks;

import androidx.annotation.Nullable;

import com.belrito.base.fragment.CommonOrderFragment;

import app.checkout.ResultCallback;

public class OrderResultCallback implements ResultCallback {
    public final CommonOrderFragment fragment;
    public final ca.o_2.c8_2 callback;

    public OrderResultCallback(CommonOrderFragment fragment, ca.o_2.c8_2 callback){
        this.fragment = fragment;
        this.callback = callback;
    }

    @Override
    public void onResult(boolean success, @Nullable Object... result) {
        // A result that arrives after the fragment has left its activity is dropped.
        if(this.fragment.getActivity() != null) {
            this.fragment.getActivity().runOnUiThread(new OrderResultRunnable(this, success, result, this.callback));
        }
    }
}
