// Stand-in for the Facebook SDK's stack-trace helper under a shortened name.
package util;

import android.util.Log;

public final class StackTraces {
    private StackTraces() {
    }

    public static String getStackTrace(Throwable error) {
        return Log.getStackTraceString(error);
    }
}
