package app.handlers;

import android.app.Activity;
import android.content.Intent;

import com.belrito.base.activity.CustomizeProductDetailActivity;
import com.belrito.base.activity.chat.MessageScreenActivity;

import app.ui.AppNavigationUtils;
import app.ui.CheckoutWebViewClient;
import app.ui.OrderReviewPrefs;

/**
 * Kinds:
 * <ul>
 *   <li>{@link #backPressedOnCustomizeProductDetail} — goes back on the product detail screen</li>
 *   <li>{@link #finishOnMessageScreen} — finishes the message screen with {@code RESULT_OK}</li>
 *   <li>any other kind — opens the next screen from the checkout web view and finishes it</li>
 * </ul>
 */
public final class ActivityActionRunnable implements Runnable {
  public static final int backPressedOnCustomizeProductDetail = 0;
  public static final int finishOnMessageScreen = 1;

  public final int action;
  public final Object target;

  /**
   * The target's type must match the action: product detail activity, message screen activity or
   * checkout web view client; otherwise the cast fails when run.
   */
  public ActivityActionRunnable(Object target, int action) {
    this.target = target;
    this.action = action;
  }

  @Override
  public void run() {
    switch (action) {
      case backPressedOnCustomizeProductDetail:
        ((CustomizeProductDetailActivity) target).onBackPressed();
        break;
      case finishOnMessageScreen: {
        MessageScreenActivity activity = (MessageScreenActivity) target;
        activity.setResult(Activity.RESULT_OK, new Intent());
        activity.finish();
        break;
      }
      default: {
        CheckoutWebViewClient checkoutWebViewClient = (CheckoutWebViewClient) this.target;
        // The next screen class comes from the current screen. "from" is "order" unless a pending
        // review exists, then "review".
        Class clazz = AppNavigationUtils.getActivityClass(AppNavigationUtils.getMainPageKey(), true);
        Intent intent = new Intent(checkoutWebViewClient.activity, clazz);
        intent.putExtra("from", OrderReviewPrefs.getPendingReview(io.realm.Realm.getDefaultInstance()) == null
            ? "order" : "review");
        checkoutWebViewClient.activity.startActivity(intent);
        // Finished so going back does not return to the checkout web view screen.
        checkoutWebViewClient.activity.finish();
        break;
      }
    }
  }
}
