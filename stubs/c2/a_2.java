// Stand-in for the Facebook SDK's deferred app link (AppLinkData, shrunk name; the SDK's applinks
// module is not served here): a is the link's target. loader.InitialDataLoader fetches it.
package c2;

import android.net.Uri;

public class a_2 {
    public Uri a;
}
