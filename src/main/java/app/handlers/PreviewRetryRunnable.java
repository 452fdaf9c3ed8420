/*
 * Shows an error dialog whose button retries through a RetryRunnable built on the stored callback,
 * in one of three forms. Mode 0 gives a generic error. Any other mode gives the connection error,
 * and adds a web-shop button only when stored preview data has a non-empty web URL.
 */
package app.handlers;

import android.text.TextUtils;

import com.belrito.base.activity.PreviewConfigActivity;

import app.ui.DialogHelper;
import app.ui.OrderReviewPrefs;
import app.retry.RetryRunnable;
import app.showcase.ShowcaseCallback;
import res.AppStringIds;

public class PreviewRetryRunnable implements Runnable {
   public final PreviewConfigActivity activity;
   /**
    * Zero selects the generic error message; every other value selects one of the two
    * connection-error dialogs.
    */
   public final int retryMode;
   public final ShowcaseCallback callback;

   public PreviewRetryRunnable(PreviewConfigActivity activity, int retryMode, ShowcaseCallback callback) {
      this.activity = activity;
      this.retryMode = retryMode;
      this.callback = callback;
   }

   @Override
   public void run() {
      // Both connection-error branches read preview data from the default Realm; a missing record
      // or an empty web URL falls back to the single-button warning.
      if(this.retryMode == 0) {
         (new DialogHelper(this.activity.context)).showWarningAlert(this.activity.getString(AppStringIds.ann_error_has_occured), this.activity.getString(AppStringIds.application_alert_button_title_try_again), new RetryRunnable(this.callback, 2), false);
      } else if(OrderReviewPrefs.findPreviewData(io.realm.Realm.getDefaultInstance()) != null && !TextUtils.isEmpty(OrderReviewPrefs.getPreviewData(io.realm.Realm.getDefaultInstance()).getWebUrl())) {
         // A web shop is available, so offer it as an alternative
         (new DialogHelper(this.activity.context)).showConfirmAlert(this.activity.getString(AppStringIds.no_connection_500_pop_up), this.activity.getString(AppStringIds.application_alert_button_title_try_again), new RetryRunnable(this.callback, 2), true, this.activity.getString(AppStringIds.no_connection_shop_web), new androidx.core.widget.b_2(this, 4));
      } else {
         (new DialogHelper(this.activity.context)).showWarningAlert(this.activity.getString(AppStringIds.no_connection_500_pop_up), this.activity.getString(AppStringIds.application_alert_button_title_try_again), new RetryRunnable(this.callback, 2), false);
      }

   }
}
