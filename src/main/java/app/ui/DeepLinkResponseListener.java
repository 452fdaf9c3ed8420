/*
 * Takes the result of a share-link request. On success it posts a ShareLinkRunnable with the link,
 * the product and the context to the main looper, so sharing continues on the UI thread. An error
 * response is ignored.
 */
package app.ui;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import app.model.ProductInfo;
import app.share.ShareLinkRunnable;
import com.appsflyer.CreateOneLinkHttpTask;

public class DeepLinkResponseListener implements CreateOneLinkHttpTask.ResponseListener {
    public final ProductInfo item;
    public final Context context;

    public DeepLinkResponseListener(ProductInfo item, Context context) {
        this.item = item;
        this.context = context;
    }

    @Override
    public void onResponse(final String link) {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new ShareLinkRunnable(link, item, context));
    }

    @Override
    public void onResponseError(String error) {
    }
}
