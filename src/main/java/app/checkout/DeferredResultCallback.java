package app.checkout;

import android.os.Handler;
import android.os.Looper;


public final class DeferredResultCallback implements ResultCallback {
   public final ResultCallback callback;
   public final String tag;
   public final boolean notify;
   public final ca.o_2.fa_2 query;
   public final ca.b_2 response;

   @Override
   public final void onResult(boolean success, Object... values) {
      // Captures values together with tag, notify, query and response, and runs the follow-up on
      // the main thread whatever thread calls onResult.
      new Handler(Looper.getMainLooper()).post(new BlogArticleByIdsRunnable(success, this.callback, values, this.tag, this.notify, this.query, this.response));
   }

   public DeferredResultCallback(ResultCallback callback, String tag, boolean notify, ca.o_2.fa_2 query, ca.b_2 response) {
      this.callback = callback;
      this.tag = tag;
      this.notify = notify;
      this.query = query;
      this.response = response;
   }
}
