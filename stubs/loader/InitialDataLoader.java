// Stand-in for the Facebook SDK's deferred app link fetch (AppLinkData under the name its listener
// uses; the SDK's applinks module is not served here). Facebook's server tells whether this install
// came from an ad with a link; that server can't be had, so the fetch answers "no link".
package loader;

import android.content.Context;

public final class InitialDataLoader extends c2.a_2 {

    public interface InitialDataListener {
        void onInitialDataLoaded(InitialDataLoader dataLoader);
    }

    public static void fetchDeferredAppLinkData(Context context, InitialDataListener listener) {
        listener.onInitialDataLoaded(null);
    }
}
