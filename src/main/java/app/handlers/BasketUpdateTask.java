/*
 * Runnable that delivers the result of a basket update. On success it passes the message, flag and
 * title to the basket's applyBasketUpdate. On failure it shows an error alert titled with the
 * upper-cased warning string.
 */
package app.handlers;

import com.belrito.BelritoApplication;
import com.belrito.base.activity.CommonBasketActivity;

import app.res.AppStringIds;
import app.ui.DialogHelper;

public final class BasketUpdateTask implements Runnable {
    public final CommonBasketActivity activity;
    public final boolean success;
    public final String message;
    public final boolean flag;
    public final String title;
    public final Object[] args;

    @Override
    public final void run() {
        CommonBasketActivity commonBasketActivity = this.activity;
        boolean succeeded = this.success;
        String message = this.message;
        boolean flag = this.flag;
        String title = this.title;
        Object[] args = this.args;
        if (succeeded) {
            commonBasketActivity.applyBasketUpdate(message, flag, title);
            return;
        }
        // The alert body is args[0] as text when present. A null or empty array, or a null first
        // entry, falls back to the generic error string, so {null} shows the generic text.
        new DialogHelper(commonBasketActivity).showErrorAlert(BelritoApplication.instance.getResources().getString(AppStringIds.alert_title_warning).toUpperCase(), (args == null || args.length <= 0 || args[0] == null) ? commonBasketActivity.getString(AppStringIds.ann_error_has_occured) : String.valueOf(args[0]), commonBasketActivity.getString(AppStringIds.button_title_ok), null, false);
    }

    public BasketUpdateTask(CommonBasketActivity activity, boolean success, String message, boolean flag, String title, Object[] args) {
        this.activity = activity;
        this.success = success;
        this.message = message;
        this.flag = flag;
        this.title = title;
        this.args = args;
    }
}
