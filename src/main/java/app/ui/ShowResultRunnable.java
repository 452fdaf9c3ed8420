package app.ui;

import android.app.AlertDialog;
import android.content.Context;

import app.model.ProductInfo;
import app.share.ShareLinkRunnable;

/**
 * The end of a product share's fetch, on the UI thread: the loading dialog closes and, when the
 * fetch succeeded, the share is tracked under key and the chooser opens with the product's title
 * and link (results[0], filled here with the product's link when it has one).
 */
public final class ShowResultRunnable implements Runnable {
    public final AlertDialog dialog;
    public final boolean success;
    public final Context context;
    public final ProductInfo item;
    public final int index;
    public final String[] results;
    public final String key;

    public ShowResultRunnable(AlertDialog dialog, boolean success, Context context, ProductInfo item, int index,
                              String[] results, String key) {
        this.dialog = dialog;
        this.success = success;
        this.context = context;
        this.item = item;
        this.index = index;
        this.results = results;
        this.key = key;
    }

    @Override
    public void run() {
        dialog.dismiss();
        if (!success) {
            return;
        }
        if (item.getUrl() != null) {
            results[0] = item.getUrl();
        }
        AnalyticsManager.getInstance().trackShare(AppNavigationUtils.extractNumericId(item.getId()), key);
        new ShareLinkRunnable(results[0], item, context).run();
    }
}
