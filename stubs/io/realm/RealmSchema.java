// Stand-in for Realm's schema: Realm's native library does not load on a JVM. Holds one in-memory
// Table per stored class.
package io.realm;

import java.util.HashMap;
import java.util.Map;

public class RealmSchema {

    private final Map<Class<?>, Table> tables = new HashMap<>();

    /** The table of a class, created empty on first use. */
    public synchronized Table g(Class<?> clazz) {
        Table table = tables.get(clazz);
        if (table == null) {
            table = new Table();
            tables.put(clazz, table);
        }
        return table;
    }

    synchronized void clear() {
        tables.clear();
    }
}
