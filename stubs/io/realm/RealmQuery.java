// Stand-in for io.realm.RealmQuery: Realm's native library does not load on a JVM. Filters and
// sorts the rows of one in-memory table, reading the named fields by reflection.
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;
import java.util.function.Predicate;

/**
 * Conditions are only checked in findAll, so a misspelled field name throws only when a row is
 * tested, and never on an empty table, whereas Realm rejects an unknown field as soon as the
 * condition is added.
 */
public class RealmQuery<E> {

    private final Realm realm;
    private final Class<E> clazz;
    private final List<Predicate<Object>> conditions = new ArrayList<>();
    private Comparator<Object> order;

    public RealmQuery(Realm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
    }

    public RealmQuery<E> equalTo(String field, Object value) {
        conditions.add(row -> Objects.equals(read(row, field), value));
        return this;
    }

    public RealmQuery<E> in(String field, Object[] values) {
        List<Object> list = Arrays.asList(values);
        conditions.add(row -> list.contains(read(row, field)));
        return this;
    }

    public RealmQuery<E> contains(String field, String value) {
        conditions.add(row -> {
            Object stored = read(row, field);
            return stored != null && stored.toString().contains(value);
        });
        return this;
    }

    public RealmQuery<E> isNotNull(String field) {
        conditions.add(row -> read(row, field) != null);
        return this;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public RealmQuery<E> sort(String field, Sort sort) {
        Comparator<Object> byField = Comparator.comparing(row -> (Comparable) read(row, field),
                Comparator.nullsFirst(Comparator.naturalOrder()));
        order = sort == Sort.DESCENDING ? byField.reversed() : byField;
        return this;
    }

    @SuppressWarnings("unchecked")
    public RealmResults<E> findAll() {
        // The results are a copy taken at this moment, and unlike Realm's live results they do not
        // follow later writes.
        List<Object> rows = realm.schema.getTable(clazz).snapshot();
        RealmResults<E> results = new RealmResults<>();
        for (Object row : rows) {
            if (conditions.stream().allMatch(c -> c.test(row))) {
                results.add((E) row);
            }
        }
        if (order != null) {
            results.sort((Comparator<? super E>) order);
        }
        return results;
    }

    public E findFirst() {
        RealmResults<E> results = findAll();
        return results.isEmpty() ? null : results.get(0);
    }

    static Object read(Object row, String name) {
        for (Class<?> c = row.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            try {
                return read(row, c.getDeclaredField(name));
            } catch (NoSuchFieldException e) {
                // look in the superclass
            }
        }
        throw new IllegalArgumentException("No field " + name + " in " + row.getClass().getName());
    }

    static Object read(Object row, Field field) {
        try {
            field.setAccessible(true);
            return field.get(row);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
