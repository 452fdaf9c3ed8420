package app.ui;

import android.app.AlertDialog;
import android.content.Context;

import app.model.ProductInfo;
import com.belrito.base.activity.BelritoBaseActivity;

/**
 * Forwards a boolean result to the UI thread, where a dialog shows it.
 */
public final class ShowResultDialogCallback
        implements BooleanCallback {
  public final Context context;
  public final AlertDialog dialog;
  public final ProductInfo item;
  public final int index;
  public final String[] results;
  public final String key;

  public ShowResultDialogCallback(Context c,
                                  AlertDialog d,
                                  ProductInfo p, int i,
                                  String[] r, String k) {
    context = c;
    dialog = d;
    item = p;
    index = i;
    results = r;
    key = k;
  }

  @Override
  public final void onComplete(boolean success) {
    // context must be a BelritoBaseActivity, or this cast throws.
    BelritoBaseActivity c = (BelritoBaseActivity) context;
    AlertDialog d = dialog;
    c.runOnUiThread(new ShowResultRunnable(d, success, context, item, index, results, key));
  }
}
