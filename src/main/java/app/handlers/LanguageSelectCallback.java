/*
 * Receives a result and hands its values, together with the activity and the dialog, to
 * CollectionTask in mode 1.
 */
package app.handlers;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Looper;

import com.belrito.base.activity.CommonChooseLanguageAndCurrencyActivity;

import app.checkout.ResultCallback;

public final class LanguageSelectCallback implements ResultCallback {
   public final CommonChooseLanguageAndCurrencyActivity activity;
   public final AlertDialog dialog;

   public LanguageSelectCallback(CommonChooseLanguageAndCurrencyActivity activity, AlertDialog dialog) {
      this.activity = activity;
      this.dialog = dialog;
   }

   @Override
   public final void onResult(boolean success, Object... values) {
      CommonChooseLanguageAndCurrencyActivity activity = this.activity;
      AlertDialog dialog = this.dialog;
      // myLooper() returns the calling thread's looper, so the task is queued on that thread
      // rather than on the main thread. The calling thread must therefore have a looper.
      Handler handler = new Handler(Looper.myLooper());
      CollectionTask task = new CollectionTask(activity, dialog, values, 1);
      handler.post(task);
   }
}
