// Stand-in for the Facebook SDK's crash shield under a shortened name (library code that app files
// carry): the SDK's own shield (CrashShieldHandler) under the names these callers use.
package guard;

import com.facebook.internal.instrument.crashshield.CrashShieldHandler;

public final class CrashGuard {
    private CrashGuard() {
    }

    public static boolean isCrashing(Object o) {
        return CrashShieldHandler.isObjectCrashing(o);
    }

    public static void handle(Throwable e, Object o) {
        CrashShieldHandler.handleThrowable(e, o);
    }
}
