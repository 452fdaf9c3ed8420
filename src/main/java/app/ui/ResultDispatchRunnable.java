/*
 * Completes a posted result. On success results[0] is persisted through
 * OrderReviewPrefs.persistItems; otherwise the fallback list is persisted. The persisted list is
 * then passed to the callback. Both branches pass true, so the flag does not show which list was
 * used.
 */
package app.ui;

import app.checkout.ResultCallback;

import java.util.List;

public final class ResultDispatchRunnable
    implements Runnable {
  public final boolean success;
  public final Object[] results;
  public final ResultCallback callback;
  public final List list;

  public ResultDispatchRunnable(boolean succeeded,
                                Object[] resultValues, ResultCallback resultCallback,
                                List fallbackList) {
    success = succeeded;
    results = resultValues;
    callback = resultCallback;
    list = fallbackList;
  }

  @Override
  public final void run() {
    if (success) {
      // On success, results[0] must be a List.
      OrderReviewPrefs.persistItems((List) results[0]);
      callback.onResult(true, results[0]);
    } else {
      OrderReviewPrefs.persistItems(list);
      callback.onResult(true, list);
    }
  }
}
