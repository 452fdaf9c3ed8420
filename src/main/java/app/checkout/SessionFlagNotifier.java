/*
 * Runs a BoolCallback with a success flag. On success it first sets the application's
 * sessionNotified flag, so the callback already sees it; failure leaves that flag as it was and
 * never resets it.
 */
package app.checkout;

import com.belrito.BelritoApplication;

import app.ui.BoolCallback;

public final class SessionFlagNotifier implements Runnable {
   public final boolean success;
   public final BoolCallback callback;

   @Override
   public final void run() {
      final boolean success = this.success;
      final BoolCallback callback = this.callback;
      if (success) {
         BelritoApplication.instance.sessionNotified = true;
      }

      callback.onDone(success);
   }

   public SessionFlagNotifier(boolean success, BoolCallback callback) {
      this.success = success;
      this.callback = callback;
   }
}
