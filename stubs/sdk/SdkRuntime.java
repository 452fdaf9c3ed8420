// Stand-in for the Facebook SDK's runtime under a shortened name: the SDK's own executor.
package sdk;

import com.facebook.FacebookSdk;

import java.util.concurrent.Executor;

public final class SdkRuntime {
    public static final SdkRuntime INSTANCE = new SdkRuntime();

    private SdkRuntime() {
    }

    public static Executor getExecutor() {
        return FacebookSdk.getExecutor();
    }
}
