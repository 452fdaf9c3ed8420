/*
 * Hands each bitmap that Glide finishes loading to AppNavigationUtils.handleBitmap, together with
 * the stored context and the onLoaded action.
 */
package app.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;

public class BitmapLoadCallback extends com.bumptech.glide.request.target.CustomTarget<Bitmap> {
    public final Context context;
    public final Runnable onLoaded;

    public BitmapLoadCallback(Context context, Runnable onLoaded) {
        super();
        this.context = context;
        this.onLoaded = onLoaded;
    }

    @Override
    public void onResourceReady(Bitmap resource, com.bumptech.glide.request.transition.Transition<? super Bitmap> transition) {
        try {
            // Any exception from the handler is caught and only logged under the tag exception, so
            // it never reaches Glide.
            AppNavigationUtils.handleBitmap(context, resource, onLoaded);
        } catch (Exception e) {
            Log.i("exception", e.toString());
        }
    }

    @Override
    public void onLoadCleared(android.graphics.drawable.Drawable placeholder) {
    }
}
