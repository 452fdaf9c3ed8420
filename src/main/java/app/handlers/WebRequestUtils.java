package app.handlers;

import android.webkit.WebResourceRequest;

/**
 * Checks on the requests a web view is about to load.
 */
public final class WebRequestUtils {
    private WebRequestUtils() {
    }

    /** Whether the request's path names the segment, e.g. "product" for /products/shirt. */
    public static boolean matches(WebResourceRequest request, String segment) {
        String path = request.getUrl().getPath();
        return path != null && path.contains("/" + segment);
    }
}
