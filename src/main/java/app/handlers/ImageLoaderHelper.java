/*
 * Loads a resource id into an ImageView through the given Glide RequestManager.
 */
package app.handlers;

import android.widget.ImageView;

import com.bumptech.glide.RequestManager;

public final class ImageLoaderHelper {
    public static void loadImage(int resId, RequestManager imageLoader, ImageView target) {
        imageLoader.load(resId).into(target);
    }
}
