/*
 * A click listener shared by several screens, which dispatches on the type code given at
 * construction and casts the target to the type that code expects. Code 0 opens a blog article's
 * URL in an external viewer. Codes 1 and 3 step back in the web view of a showcase activity or a
 * page fragment. Code 2 presses back on the activity behind a basket adapter. Any other code
 * dismisses a DialogHelper's dialog.
 */
package app.handlers;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.view.View;

import app.ui.DialogHelper;

import com.belrito.base.activity.BlogArticleDetailActivity;
import com.belrito.base.activity.CommonShowcaseUrlActivity;
import com.belrito.base.activity.BelritoBaseActivity;
import com.belrito.base.adapter.CommonBasketAdapter2;
import com.belrito.base.fragment.CommonPageFragment;

public final class NavigationClickListener implements View.OnClickListener {
   public final int type;
   public final Object target;

   public NavigationClickListener(Object target, int type) {
      this.type = type;
      this.target = target;
   }

   @Override
   public final void onClick(View v) {
      switch (this.type) {
         case 0: {
            BlogArticleDetailActivity activity = (BlogArticleDetailActivity)this.target;
            // ACTION_VIEW lets the system choose an app to open the article URL.
            Intent i = new Intent("android.intent.action.VIEW", Uri.parse(activity.article.getUrl()));
            activity.startActivity(i);
            break;
         }
         case 1: {
            CommonShowcaseUrlActivity activity = (CommonShowcaseUrlActivity)this.target;
            // Back is taken only when the web view has history; otherwise the tap does nothing.
            if (activity.webView.canGoBack()) {
               activity.webView.goBack();
            }
            break;
         }
         case 2:
            ((BelritoBaseActivity)((CommonBasketAdapter2)this.target).context).onBackPressed();
            break;
         case 3: {
            CommonPageFragment fragment = (CommonPageFragment)this.target;
            if (fragment.webView.canGoBack()) {
               fragment.webView.goBack();
            }
            break;
         }
         default: {
            DialogHelper helper = (DialogHelper)this.target;
            // The dialog is dismissed first, and the follow-up runnable is posted 500 ms later on
            // this thread's looper.
            helper.alertBuilder.dialog.dismiss();
            (new Handler()).postDelayed(new androidx.core.app.a_2(helper, 4), 500L);
         }
      }
   }
}
