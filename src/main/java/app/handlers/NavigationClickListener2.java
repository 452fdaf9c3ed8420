package app.handlers;

import android.content.Intent;
import android.net.Uri;

import com.belrito.base.activity.CommonWebCheckoutActivity;
import com.belrito.base.activity.BelritoBaseActivity;

/**
 * Kind {@link #TASK} goes back on the profile detail screen; any other kind opens the
 * checkout page's current URL in an external browser.
 */
public final class NavigationClickListener2 implements android.view.View.OnClickListener {
  public static final int TASK = 0;

  public final int kind;
  public final Object target;

  /**
   * The target must match the kind: profile detail activity for TASK, web checkout activity
   * otherwise, or the cast fails on click.
   */
  public NavigationClickListener2(BelritoBaseActivity target, int kind) {
    this.target = target;
    this.kind = kind;
  }

  @Override
  public void onClick(android.view.View v) {
    switch (kind) {
      case TASK: {
        ((com.belrito.base.activity.CommonProfileDetailActivity) target).onBackPressed();
        break;
      }
      default: {
        CommonWebCheckoutActivity activity = (CommonWebCheckoutActivity) target;

        // Any failure to open the URL, such as no app to handle it, is swallowed and the click
        // does nothing.
        try {
          Intent browserIntent = new Intent("android.intent.action.VIEW", Uri.parse(activity.webView.getUrl()));
          activity.startActivity(browserIntent);
        } catch (Exception ignored) {
        }

        break;
      }
    }
  }
}
