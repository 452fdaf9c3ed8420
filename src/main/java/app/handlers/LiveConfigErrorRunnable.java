/*
 * Shows an error dialog when loading the live configuration fails, after hiding the progress view
 * (4 is View.INVISIBLE). Error code 0 shows a generic error with a retry button. Any other code
 * shows the no-connection message, plus an option to open the shop website when the stored config
 * has a non-empty web URL. Every retry button is given the same retry callback.
 */
package app.handlers;

import android.text.TextUtils;

import com.belrito.base.activity.LiveConfigActivity;

import app.res.AppStringIds;
import app.retry.RetryRunnable;
import app.showcase.ShowcaseCallback;
import app.ui.DialogHelper;
import app.ui.OrderReviewPrefs;

public final class LiveConfigErrorRunnable implements Runnable {
   public final LiveConfigActivity activity;
   public final int errorCode;
   public final ShowcaseCallback retryCallback;

   public LiveConfigErrorRunnable(LiveConfigActivity activity, int errorCode, ShowcaseCallback retryCallback) {
      this.activity = activity;
      this.errorCode = errorCode;
      this.retryCallback = retryCallback;
   }

   @Override
   public final void run() {
      LiveConfigActivity activity = this.activity;
      int errorCode = this.errorCode;
      ShowcaseCallback retryCallback = this.retryCallback;
      activity.progressView.setVisibility(4);
      if (errorCode == 0) {
         // The retry action is LiveConfigRunnable in mode 0, which calls onResult("YES") on the
         // retry callback.
         new DialogHelper(activity)
            .showWarningAlert(
               activity.getString(AppStringIds.ann_error_has_occured),
               activity.getString(AppStringIds.application_alert_button_title_try_again),
               new LiveConfigRunnable(retryCallback, 0),
               false
            );
      } else if (OrderReviewPrefs.getStoreConfig(io.realm.Realm.getDefaultInstance()) != null
         && !TextUtils.isEmpty(OrderReviewPrefs.getStoreConfig(io.realm.Realm.getDefaultInstance()).getShopWebUrl())) {
         // For a nonzero code with a shop URL, this shows the same message and retry as the last
         // branch, plus a second button labelled with the shop-web text.
         new DialogHelper(activity)
            .showConfirmAlert(
               activity.getString(AppStringIds.no_connection_500_pop_up),
               activity.getString(AppStringIds.application_alert_button_title_try_again),
               new RetryRunnable(retryCallback, 2),
               true,
               activity.getString(AppStringIds.no_connection_shop_web),
               new com.google.android.exoplayer2.ui.w_2(activity, 2)
            );
      } else {
         // For a nonzero code with no stored config or an empty URL, retry is the only choice.
         new DialogHelper(activity)
            .showWarningAlert(
               activity.getString(AppStringIds.no_connection_500_pop_up),
               activity.getString(AppStringIds.application_alert_button_title_try_again),
               new RetryRunnable(retryCallback, 2),
               false
            );
      }
   }
}
