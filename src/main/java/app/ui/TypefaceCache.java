/*
 * A lazily created, process-wide cache that loads fonts from the assets fonts folder. It keeps
 * each Typeface under its file name, so each font is read from assets only once. An empty name or
 * a failed load returns null. Failures are not cached, so the next call tries again.
 */
package app.ui;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.Log;

import java.util.HashMap;

public final class TypefaceCache {
    public static TypefaceCache instance;

    public HashMap<String, Typeface> typefaceMap = new HashMap<>();

    public static Typeface loadFont(Context context, String fontAsset) {
        if (TextUtils.isEmpty(fontAsset)) {
            return null;
        }
        if (instance == null) {
            instance = new TypefaceCache();
        }
        TypefaceCache cache = instance;
        Typeface tf = cache.typefaceMap.get(fontAsset);
        if (tf == null) {
            try {
                // For example, a fontAsset of "Title.ttf" loads assets/fonts/Title.ttf.
                tf = Typeface.createFromAsset(context.getResources().getAssets(), "fonts/" + fontAsset);
                cache.typefaceMap.put(fontAsset, tf);
            } catch (Exception e) {
                Log.e("TypefaceUtil",
                        "Fonts must be stored under assets/fonts and full file name must be provided : " + fontAsset);
                return null;
            }
        }
        return tf;
    }
}
