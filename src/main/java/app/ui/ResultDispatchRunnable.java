package app.ui;

import app.checkout.ResultCallback;

import java.util.List;

/**
 * Persists results on the thread it runs on, then reports them as successful.
 */
public final class ResultDispatchRunnable
    implements Runnable {
  public final boolean success;
  public final Object[] results;
  public final ResultCallback callback;
  public final List list;

  public ResultDispatchRunnable(boolean s,
                                Object[] r, ResultCallback c,
                                List l) {
    success = s;
    results = r;
    callback = c;
    list = l;
  }

  @Override
  public final void run() {
    final boolean s2 = success;
    final Object[] r2 = results;
    final ResultCallback c2 = callback;
    final List l2 = list;
    if (s2) {
      // On success, r2[0] must be a List.
      OrderReviewPrefs.persistItems((List) r2[0]);
      c2.onResult(true, r2[0]);
    } else {
      // On failure the fallback list is persisted and still reported as true.
      OrderReviewPrefs.persistItems(l2);
      c2.onResult(true, l2);
    }
  }
}
