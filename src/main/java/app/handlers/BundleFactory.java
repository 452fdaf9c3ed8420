package app.handlers;

import android.os.Bundle;
import android.webkit.WebResourceRequest;

/**
 * Small shared helpers: a one-entry event bundle, and whether a web request's URL holds a part.
 */
public final class BundleFactory {

    public static Bundle create(String key, String value) {
        Bundle bundle = new Bundle();
        bundle.putString(key, value);
        return bundle;
    }

    public static boolean urlContains(WebResourceRequest request, String part) {
        return request.getUrl().toString().contains(part);
    }
}
