// Stand-in for the Facebook SDK's crash shield under a shortened name (library code that app files
// carry): a class it flags is skipped from then on; a Throwable flags the class instead of crashing.
package guard;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public final class CrashGuard {
    private static final Set<Object> CRASHING = Collections.synchronizedSet(new HashSet<>());

    private CrashGuard() {
    }

    public static boolean isCrashing(Object o) {
        return CRASHING.contains(o);
    }

    public static void handle(Throwable e, Object o) {
        CRASHING.add(o);
    }
}
