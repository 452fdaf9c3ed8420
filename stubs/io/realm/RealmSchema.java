// Stand-in for Realm's schema: Realm's native library does not load on a JVM. Holds one in-memory
// Table per stored class.
package io.realm;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RealmSchema {

    private final Map<Class<?>, Table> tables = new HashMap<>();
    private final Map<Class<?>, List<Object>> saved = new HashMap<>();

    /** The table of a class, created empty on first use. */
    public synchronized Table getTable(Class<?> clazz) {
        Table table = tables.get(clazz);
        if (table == null) {
            table = new Table();
            tables.put(clazz, table);
        }
        return table;
    }

    /** The rows of every table as a write transaction begins, for cancelTransaction. */
    synchronized void save() {
        saved.clear();
        for (Map.Entry<Class<?>, Table> table : tables.entrySet()) {
            saved.put(table.getKey(), table.getValue().snapshot());
        }
    }

    synchronized void restore() {
        for (Map.Entry<Class<?>, Table> table : tables.entrySet()) {
            List<Object> rows = saved.get(table.getKey());
            table.getValue().restore(rows != null ? rows : new ArrayList<>());
        }
    }

    synchronized void clear() {
        tables.clear();
    }
}
