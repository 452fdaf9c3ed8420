package l2;

import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for the Facebook SDK's internal crash shield (its shrunk name): a class that threw is
 * marked and then skipped.
 */
public class a_2 {
    private static final Set<Class<?>> failed = new HashSet<>();

    public static synchronized boolean b(Class<?> type) {
        return failed.contains(type);
    }

    public static synchronized void a(Throwable error, Class<?> type) {
        failed.add(type);
    }
}
