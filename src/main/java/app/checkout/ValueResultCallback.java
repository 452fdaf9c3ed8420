package app.checkout;

import app.model.BlogArticleRealm;

public final class ValueResultCallback implements ResultCallback {
   public final ResultCallback callback;
   public final BlogArticleRealm valueSupplier;

   @Override
   public final void onResult(boolean success, Object... values) {
      ResultCallback callback = this.callback;
      final BlogArticleRealm valueSupplier = this.valueSupplier;
      // Incoming values are ignored. valueSupplier is read only on success, and failure passes no
      // value.
      if (success) {
         callback.onResult(true, valueSupplier.getId());
      } else {
         callback.onResult(false);
      }

   }

   public ValueResultCallback(ResultCallback callback, BlogArticleRealm valueSupplier) {
      this.callback = callback;
      this.valueSupplier = valueSupplier;
   }
}
