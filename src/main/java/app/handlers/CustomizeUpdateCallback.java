/*
 * Brings a boolean completion back to the activity's UI thread. The duration, offset and index
 * captured at construction are passed unchanged, together with the result, to
 * CustomizeUpdateRunnable. runOnUiThread runs it immediately when the caller is already on the UI
 * thread, and posts it otherwise.
 */
package app.handlers;

import com.belrito.base.activity.CustomizeProductDetailActivity;

import app.ui.BooleanCallback;

public final class CustomizeUpdateCallback implements BooleanCallback {
   public final CustomizeProductDetailActivity activity;
   public final long duration;
   public final long offset;
   public final int index;

   public CustomizeUpdateCallback(CustomizeProductDetailActivity activity, long duration, long offset, int index) {
      this.activity = activity;
      this.duration = duration;
      this.offset = offset;
      this.index = index;
   }

   @Override
   public final void onComplete(boolean success) {
      CustomizeProductDetailActivity activity = this.activity;
      long duration = this.duration;
      long offset = this.offset;
      int index = this.index;
      activity.runOnUiThread(new CustomizeUpdateRunnable(activity, success, duration, offset, index));
   }
}
