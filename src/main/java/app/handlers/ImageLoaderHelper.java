package app.handlers;

import android.widget.ImageView;

import app.imaging.ImageLoader;

public final class ImageLoaderHelper {
    /**
     * Loads a drawable resource id into the target view.
     */
    public static void loadImage(int resId, ImageLoader imageLoader, ImageView target) {
        imageLoader.load(resId).into(target);
    }
}
