/*
 * A runnable whose action depends on its type code. Code 0 answers the retry callback with "YES".
 * Code 1 clicks the element with id continue_button in a web view, using a JavaScript URL. Any
 * other code hides a loading overlay and, when the conditions below hold, sends a request whose
 * response goes to LoadingOverlayCallback.
 */
package app.handlers;

import com.belrito.BelritoApplication;

import app.showcase.ShowcaseCallback;
import app.task.MultiActionHandler;
import app.ui.CheckoutWebViewClient;
import app.ui.LoadingOverlayCallback;
import app.callbacks.WebViewValueCallback;

public final class LiveConfigRunnable implements Runnable {
   public final int type;
   public final Object target;

   public LiveConfigRunnable(Object target, int type) {
      this.type = type;
      this.target = target;
   }

   @Override
   public final void run() {
      switch (this.type) {
         case 0:
            ShowcaseCallback retryCallback = (ShowcaseCallback)this.target;
            retryCallback.onResult("YES");
            break;
         case 1:
            WebViewValueCallback callback = (WebViewValueCallback)this.target;
            // loadUrl with a javascript: URL runs the script in the current page, so the page must
            // already contain that button.
            callback.outer.owner.fragment.webView.loadUrl("javascript:document.querySelector('#continue_button').click()");
            break;
         default:
            CheckoutWebViewClient overlay = (CheckoutWebViewClient)this.target;
            // The layout may be null, so it is hidden only when present.
            if (overlay.loadingLayout != null) {
               overlay.loadingLayout.setVisibility(8);
            }

            // The request is sent only when the overlay was not cancelled and the application
            // holds a checkout that has an id.
            if (!overlay.cancelled && BelritoApplication.instance.checkout != null && BelritoApplication.instance.checkout.getId() != null) {
               ca.o_2.fa_2 cartMutation = ca.o_2.b(MultiActionHandler.INSTANCE);
               ca.l_2 request = BelritoApplication.instance.client().c(cartMutation);
               LoadingOverlayCallback invocation = new LoadingOverlayCallback(overlay);
               ((da.f_2)request).e(invocation);
            }
      }
   }
}
