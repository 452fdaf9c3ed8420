/*
 * Runs on the basket screen after a checkout request. When isRecreate is false, it sets the
 * checkout state to "reCreateCheckout". If the first result then reports an error, it also shows a
 * warning alert with that result's message, or a generic error text when no message is given. When
 * isRecreate is true, it shows the order-success alert, whose action is a NavigationRunnable of
 * kind 0 on the same activity.
 */
package app.handlers;

import com.belrito.base.activity.CommonBasketActivity;

import java.util.HashMap;

import app.ui.AppNavigationUtils;
import app.ui.DialogHelper;
import resources.AppDrawableIds;
import resources.AppStringIds;

public final class CheckoutRecreateRunnable implements Runnable {
  public final CommonBasketActivity activity;
  public final boolean isRecreate;
  public final Object[] results;

  public CheckoutRecreateRunnable(CommonBasketActivity activity, boolean isRecreate, Object[] results) {
    this.activity = activity;
    this.isRecreate = isRecreate;
    this.results = results;
  }

  @Override
  public void run() {
    final CommonBasketActivity activity = this.activity;
    final boolean isRecreate = this.isRecreate;
    final Object[] results = this.results;
    if (!isRecreate) {
      AppNavigationUtils.setCheckoutState("reCreateCheckout");
      // Only results[0] is read here. It must be a HashMap whose "error" entry is a Boolean,
      // because the value is cast and unboxed before the message is looked up.
      if (results != null && results.length > 0 && (Boolean) ((HashMap<String, Object>) results[0]).get("error")) {
        new DialogHelper(activity).showAlert(AppDrawableIds.warning_icon, activity.getString(AppStringIds.alert_title_warning).toUpperCase(), ((HashMap<String, Object>) results[0]).get("message") != null ? (String) ((HashMap<String, Object>) results[0]).get("message") : activity.getString(AppStringIds.ann_error_has_occured), activity.getString(AppStringIds.button_title_ok).toUpperCase(), null, false);
      }
    } else {
      new DialogHelper(activity.getActivityContext()).showOrderSuccessAlert(new NavigationRunnable(activity, 0));
    }
  }
}
