/*
 * Bridges a filter request's result to the UI thread. It wraps the success flag, the results and
 * the caller's boolean callback in a FilterApplyRunnable. That runnable parses and stores the
 * filters on the UI thread and then answers the callback.
 */
package app.handlers;

import com.belrito.base.activity.CommonFiltersActivity;

import app.checkout.ResultCallback;
import app.ui.BoolCallback;

public final class FilterResultCallback implements ResultCallback {
   public final CommonFiltersActivity activity;
   public final BoolCallback callback;

   public FilterResultCallback(CommonFiltersActivity activity, BoolCallback callback) {
      this.activity = activity;
      this.callback = callback;
   }

   @Override
   public final void onResult(boolean success, Object[] results) {
      CommonFiltersActivity filtersActivity = this.activity;
      BoolCallback handler = this.callback;
      filtersActivity.runOnUiThread(new FilterApplyRunnable(filtersActivity, success, results, handler));
   }
}
