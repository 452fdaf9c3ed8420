package app.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;

public class BitmapLoadCallback extends s0.f_2 {
    public final Context context;
    public final Runnable onLoaded;

    public BitmapLoadCallback(Context context, Runnable onLoaded) {
        super();
        this.context = context;
        this.onLoaded = onLoaded;
    }

    /**
     * The resource must be a Bitmap. Any exception from handling it is logged at info level and
     * not rethrown.
     */
    @Override
    public void a(Object resource, r0.c transition) {
        Bitmap resourceBitmap = (Bitmap) resource;
        try {
            AppNavigationUtils.handleBitmap(context, resourceBitmap, onLoaded);
        } catch (Exception e) {
            Log.i("exception", e.toString());
        }
    }
}
