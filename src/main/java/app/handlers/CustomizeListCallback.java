/*
 * Brings a boolean completion back to the activity's UI thread. The result is packed with the
 * stored items and position into CustomizeListRunnable and passed to runOnUiThread. That call runs
 * the runnable at once if the caller is already on the UI thread, and posts it otherwise.
 */
package app.handlers;

import com.belrito.base.activity.CustomizeProductDetailActivity;

import java.util.ArrayList;

import app.ui.BooleanCallback;

public final class CustomizeListCallback implements BooleanCallback {
   public final CustomizeProductDetailActivity activity;
   public final ArrayList items;
   public final int position;

   public CustomizeListCallback(CustomizeProductDetailActivity activity, ArrayList items, int position) {
      this.activity = activity;
      this.items = items;
      this.position = position;
   }

   @Override
   public final void onComplete(boolean success) {
      CustomizeProductDetailActivity activity = this.activity;
      ArrayList items = this.items;
      int position = this.position;
      activity.runOnUiThread(new CustomizeListRunnable(activity, success, items, position));
   }
}
