package app.handlers;

import android.app.AlertDialog;
import android.content.Intent;

import com.belrito.base.activity.BlogArticleDetailActivity;
import com.belrito.base.activity.BelritoBaseActivity;

import java.util.List;

import app.checkout.ResultCallback;
import app.ui.OrderReviewPrefs;

/**
 * Either dismisses a progress dialog and opens the resolved article, or stores a list and
 * hands it to a {@link ResultCallback}.
 */
public final class DialogDismissRunnable implements Runnable {
  /**
   * Set by the constructor used; any kind other than blog takes the checkout branch.
   */
  private static final int blog = 0;
  private static final int checkout = 1;

  public final int kind;
  public final Object target;
  public final Object payload;
  public final boolean success;
  public final Object[] args;

  /** Dismisses the progress dialog; on success opens the article whose id is {@code results[0]}. */
  public DialogDismissRunnable(BelritoBaseActivity activity, AlertDialog progressDialog,
      boolean success, Object[] results) {
    this.kind = blog;
    this.target = activity;
    this.payload = progressDialog;
    this.success = success;
    this.args = results;
  }

  /** Passes the list in {@code result[0]} on success, else the fallback list, to the callback. */
  public DialogDismissRunnable(boolean success, Object[] result, ResultCallback callback,
      List fallbackList) {
    this.kind = checkout;
    this.success = success;
    this.args = result;
    this.target = callback;
    this.payload = fallbackList;
  }

  @Override
  public void run() {
    switch (kind) {
      case blog: {
        BelritoBaseActivity activity = (BelritoBaseActivity) target;
        AlertDialog progressDialog = (AlertDialog) payload;
        boolean success = this.success;
        Object[] results = args;
        // The dialog is dismissed whether or not the lookup succeeded.
        progressDialog.dismiss();
        if (success) {
          Intent intent = new Intent(activity.getActivityContext(), BlogArticleDetailActivity.class);
          // results[0] must be a String; it is passed under the key "articleId".
          intent.putExtra("articleId", ((String) results[0]));
          activity.getActivityContext().startActivity(intent);
        }
        break;
      }
      default: {
        boolean success = this.success;
        Object[] result = args;
        ResultCallback callback = (ResultCallback) target;
        List fallbackList = (List) payload;
        // Either list is stored in the review prefs before the callback runs. The callback always
        // receives true, so failure shows only as the fallback list.
        if (success) {
          OrderReviewPrefs.setItems(((List) result[0]));
          callback.onResult(true, new Object[]{result[0]});
        } else {
          OrderReviewPrefs.setItems(fallbackList);
          callback.onResult(true, new Object[]{fallbackList});
        }
        break;
      }
    }
  }
}
