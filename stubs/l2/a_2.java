// Stand-in for the Facebook SDK's crash shield (shrunk name): b tells whether an object is flagged,
// a flags it for a Throwable. The same shield as guard.CrashGuard.
package l2;

import guard.CrashGuard;

public final class a_2 {
    private a_2() {
    }

    public static boolean b(Object o) {
        return CrashGuard.isCrashing(o);
    }

    public static void a(Throwable e, Object o) {
        CrashGuard.handle(e, o);
    }
}
