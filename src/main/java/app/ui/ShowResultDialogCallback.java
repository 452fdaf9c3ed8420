/*
 * Moves a finished share-link request onto the UI thread. On completion it runs a
 * ShowResultRunnable through the activity's runOnUiThread. The runnable gets the loading dialog,
 * the success flag, the product, its position, the results array and the share key.
 */
package app.ui;

import android.app.AlertDialog;
import android.content.Context;

import app.model.ProductInfo;
import com.belrito.base.activity.BelritoBaseActivity;

public final class ShowResultDialogCallback
        implements BooleanCallback {
  public final Context context;
  public final AlertDialog dialog;
  public final ProductInfo item;
  public final int index;
  /**
   * The runnable receives this array reference, not a copy, so a value written into its first slot
   * is visible there.
   */
  public final String[] results;
  public final String key;

  public ShowResultDialogCallback(Context hostContext,
                                  AlertDialog loadingDialog,
                                  ProductInfo product, int position,
                                  String[] shareLink, String shareKey) {
    context = hostContext;
    dialog = loadingDialog;
    item = product;
    index = position;
    results = shareLink;
    key = shareKey;
  }

  @Override
  public final void onComplete(boolean success) {
    // context must be a BelritoBaseActivity, or this cast throws.
    BelritoBaseActivity activity = (BelritoBaseActivity) context;
    activity.runOnUiThread(new ShowResultRunnable(dialog, success, context, item, index, results, key));
  }
}
