package app.checkout;

import android.os.Handler;
import android.os.Looper;

import app.api.ApiResponse;
import app.api.GraphQlMutations;

public final class DeferredResultCallback implements ResultCallback {
   public final ResultCallback callback;
   public final String tag;
   public final boolean notify;
   public final GraphQlMutations.LogBuilder client;
   public final ApiResponse response;

   @Override
   public final void onResult(boolean success, Object... values) {
      // Captures values together with tag, notify, client and response, and runs the follow-up on
      // the main thread whatever thread calls onResult.
      new Handler(Looper.getMainLooper()).post(new BlogArticleByIdsRunnable(success, this.callback, values, this.tag, this.notify, this.client, this.response));
   }

   public DeferredResultCallback(ResultCallback callback, String tag, boolean notify, GraphQlMutations.LogBuilder client, ApiResponse response) {
      this.callback = callback;
      this.tag = tag;
      this.notify = notify;
      this.client = client;
      this.response = response;
   }
}
