/*
 * Saves the stored list through OrderReviewPrefs.saveItems, then passes the same list to the
 * callback with true. The save always happens before the callback.
 */
package app.ui;

import app.checkout.ResultCallback;

import java.util.List;

public class RefreshListRunnable implements Runnable {
  public final List list;
  public final ResultCallback callback;

  public RefreshListRunnable(List list,
                             ResultCallback callback) {
    this.list = list;
    this.callback = callback;
  }

  @Override
  public void run() {
    OrderReviewPrefs.saveItems(list);
    callback.onResult(true, list);
  }
}
