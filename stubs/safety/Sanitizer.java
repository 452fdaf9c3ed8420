// Stand-in for the Facebook SDK's crash shield under an app name (library code that app files
// carry): the SDK's own shield (CrashShieldHandler) under the names these callers use.
package safety;

import com.facebook.internal.instrument.crashshield.CrashShieldHandler;

public final class Sanitizer {
    private Sanitizer() {
    }

    public static boolean isBlocked(Object owner) {
        return CrashShieldHandler.isObjectCrashing(owner);
    }

    public static void handle(Throwable error, Object owner) {
        CrashShieldHandler.handleThrowable(error, owner);
    }
}
