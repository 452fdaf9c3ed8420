// Stand-in for the Facebook SDK's graph path helper under a shortened name: the app's id, which
// the SDK's graph paths start with.
package sdk;

import com.facebook.FacebookSdk;

public final class GraphHost {
    private GraphHost() {
    }

    public static String host() {
        return FacebookSdk.getApplicationId();
    }
}
