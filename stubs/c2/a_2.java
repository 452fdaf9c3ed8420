// Stand-in for the Facebook SDK's deferred app link (AppLinkData, shrunk name; the SDK's applinks
// module is not served here): a is the link's target. Facebook's server tells whether this install
// came from an ad with a link; that server can't be had, so the fetch answers "no link".
package c2;

import android.content.Context;
import android.net.Uri;

public final class a_2 {
    public Uri a;

    public interface CompletionHandler {
        void onDeferredAppLinkDataFetched(a_2 appLinkData);
    }

    public static void fetchDeferredAppLinkData(Context context, CompletionHandler handler) {
        handler.onDeferredAppLinkDataFetched(null);
    }
}
