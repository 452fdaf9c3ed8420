/*
 * Static helpers that build StringBuilders, wrap a copy of a map in a read-only view, and test
 * whether a web request's URL is in a list.
 */
package app.handlers;

import android.webkit.WebResourceRequest;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class StringUrlUtils {

    public static StringBuilder builder(String value) {
        return newBuilder(value);
    }

    public static StringBuilder newBuilder(String value) {
        return (new StringBuilder()).append(value);
    }

    /**
     * Values are appended in argument order, so ("a", 1, "b", 2, "c") yields a1b2c.
     */
    public static StringBuilder joinFields(String first, int firstNumber, String second, int secondNumber, String third) {
        return (new StringBuilder()).append(first).append(firstNumber).append(second).append(secondNumber).append(third);
    }

    public static Map unmodifiableCopy(HashMap map) {
        // The map is copied first, so later changes to the source map do not show through the
        // unmodifiable view.
        return Collections.unmodifiableMap(new HashMap(map));
    }

    public static boolean isUrlInList(WebResourceRequest request, ArrayList urls) {
        // The match is exact string equality on the full URL, so a differing query string or
        // trailing slash does not match.
        return urls.contains(request.getUrl().toString());
    }
}
