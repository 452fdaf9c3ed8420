/*
 * Implements two callback interfaces over the same four captured values, reading them as different
 * types in each. As a ProductListCallback it treats them as a list fragment, a completion
 * callback, a progress view and a clear flag, and posts a ListUpdateRunnable to the main thread.
 * As an ej it passes them, together with the received bitmap, to fn.c.
 */
package app.callbacks;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.belrito.base.fragment.BaseListFragment;
import com.uxcam.internals.ej;
import com.uxcam.internals.fn;

import app.ui.CompletionCallback;
import app.ui.ProductListCallback;

import java.util.List;

public final class ItemsCallbackAdapter implements ProductListCallback, ej {
    public final Object owner;
    public final Object activity;
    public final Object view;
    public final boolean useCache;

    public ItemsCallbackAdapter(Object owner, Object activity, Object view, boolean useCache) {
        this.owner = owner;
        this.activity = activity;
        this.view = view;
        this.useCache = useCache;
    }

    @Override
    public void onLoaded(List items, String query, Integer start, Boolean hasMore, List categories, int region) {
        BaseListFragment target = (BaseListFragment) owner;
        CompletionCallback callback = (CompletionCallback) activity;
        // Only the items, hasMore and query are passed on; start, categories and region are
        // dropped. The query becomes the fragment's page token.
        ListUpdateRunnable runnable = new ListUpdateRunnable(target, callback, items, hasMore, (View) view, useCache, query);
        // Posting through a main-looper Handler runs the list update on the UI thread, whichever
        // thread delivered the result.
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    @Override
    public void a(Bitmap bitmap) {
        fn.c((fn) owner, (Activity) activity, (ej) view, useCache, bitmap);
    }
}
