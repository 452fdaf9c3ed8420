// Stand-in for io.realm.RealmResults: Realm's native library does not load on a JVM. The rows a
// query found, as a list taken when the query ran.
package io.realm;

import java.util.ArrayList;
import java.util.NoSuchElementException;

public class RealmResults<E> extends ArrayList<E> {

    /** The collection that first() reads; here the results themselves. */
    public final RealmResults<E> i = this;

    /** first(): the first row, or the given value when there is none and throwing is not asked. */
    public E a(boolean throwIfEmpty, E otherwise) {
        if (!isEmpty()) {
            return get(0);
        }
        if (throwIfEmpty) {
            throw new NoSuchElementException("No results were found.");
        }
        return otherwise;
    }

    public E first() {
        return a(true, null);
    }

    public boolean deleteAllFromRealm() {
        Realm.getDefaultInstance().checkInTransaction();
        for (E row : this) {
            Realm.getDefaultInstance().schema.getTable(row.getClass()).remove(row);
        }
        boolean any = !isEmpty();
        clear();
        return any;
    }
}
