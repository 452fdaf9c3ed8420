// Stand-in for a Realm table: Realm's native library does not load on a JVM. The rows of one
// class, in insertion order; a row with the primary key of a stored row replaces it in place.
package io.realm;

import io.realm.annotations.PrimaryKey;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Rows are the callers' own objects, not managed copies as in Realm, so changing such an object
 * changes the stored row at once, even outside a transaction.
 */
public class Table {

    private final List<Object> rows = new ArrayList<>();

    synchronized void put(Object row) {
        RealmObject.setDeleted(row, false);
        for (Object stored : rows) {
            if (stored == row) {
                return;
            }
        }
        Field key = primaryKey(row.getClass());
        if (key != null) {
            Object value = RealmQuery.read(row, key);
            for (int i = 0; i < rows.size(); i++) {
                if (Objects.equals(RealmQuery.read(rows.get(i), key), value)) {
                    rows.set(i, row);
                    return;
                }
            }
        }
        // A class with no @PrimaryKey field is simply appended here, whereas Realm's
        // copyToRealmOrUpdate refuses such a class with an exception.
        rows.add(row);
    }

    synchronized boolean remove(Object row) {
        for (int i = 0; i < rows.size(); i++) {
            if (rows.get(i) == row) {
                rows.remove(i);
                RealmObject.setDeleted(row, true);
                return true;
            }
        }
        return false;
    }

    synchronized List<Object> snapshot() {
        return new ArrayList<>(rows);
    }

    synchronized void restore(List<Object> saved) {
        for (Object row : rows) {
            RealmObject.setDeleted(row, true);
        }
        rows.clear();
        rows.addAll(saved);
        for (Object row : saved) {
            RealmObject.setDeleted(row, false);
        }
    }

    /** Deletes every row (clear). */
    public synchronized void clear() {
        for (Object row : rows) {
            RealmObject.setDeleted(row, true);
        }
        rows.clear();
    }

    private static Field primaryKey(Class<?> clazz) {
        for (Class<?> c = clazz; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (field.isAnnotationPresent(PrimaryKey.class)) {
                    return field;
                }
            }
        }
        return null;
    }
}
