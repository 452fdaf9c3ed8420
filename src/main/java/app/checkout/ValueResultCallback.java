package app.checkout;

import app.model.BlogArticleRealm;

public final class ValueResultCallback implements ResultCallback {
   public final ResultCallback callback;
   public final BlogArticleRealm article;

   @Override
   public final void onResult(boolean success, Object... values) {
      ResultCallback callback = this.callback;
      final BlogArticleRealm article = this.article;
      // Incoming values are ignored. article is read only on success, and failure passes no
      // value.
      if (success) {
         callback.onResult(true, article.getId());
      } else {
         callback.onResult(false);
      }

   }

   public ValueResultCallback(ResultCallback callback, BlogArticleRealm article) {
      this.callback = callback;
      this.article = article;
   }
}
