/*
 * Lets a BoolCallback stand in as a ResultCallback: each result is posted to the main looper as a
 * SessionFlagNotifier that carries only the success flag, so any values are dropped.
 */
package app.checkout;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Nullable;

import app.ui.BoolCallback;

public class MainThreadCallbackAdapter implements ResultCallback {
   public final BoolCallback callback;

   public MainThreadCallbackAdapter(BoolCallback callback) {
      this.callback = callback;
   }

   @Override
   public void onResult(boolean success, @Nullable Object... values) {
      (new Handler(Looper.getMainLooper())).post(new SessionFlagNotifier(success, callback));
   }
}
