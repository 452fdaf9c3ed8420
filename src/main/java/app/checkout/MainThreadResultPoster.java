/*
 * Posts each result to the main looper as a MainThreadResultRunnable holding the success flag, the
 * tag and the wrapped callback. onResult returns before that runnable runs and drops any values.
 */
package app.checkout;

import android.os.Handler;
import android.os.Looper;

import app.results.MainThreadResultRunnable;

public final class MainThreadResultPoster implements ResultCallback {
   public final String tag;
   public final ResultCallback callback;

   @Override
   public final void onResult(boolean success, Object... values) {
      new Handler(Looper.getMainLooper()).post(new MainThreadResultRunnable(success, this.tag, this.callback));
   }

   public MainThreadResultPoster(String tag, ResultCallback callback) {
      this.tag = tag;
      this.callback = callback;
   }
}
