// Stand-in for the Facebook SDK's application-context holder under a shortened name: the app itself.
package sdk;

import android.content.Context;

import com.belrito.BelritoApplication;

public final class AppContext {
    private AppContext() {
    }

    public static Context context() {
        return BelritoApplication.instance;
    }
}
