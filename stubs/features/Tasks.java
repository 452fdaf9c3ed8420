// Stand-in for the Facebook SDK's background executor under an app name (library code that app
// files carry): the SDK's own executor.
package features;

import com.facebook.FacebookSdk;

public final class Tasks {
    private Tasks() {
    }

    public static void execute(Runnable task) {
        FacebookSdk.getExecutor().execute(task);
    }
}
