// Stand-in for io.realm.Realm: Realm's native library does not load on a JVM, so this is a small
// in-memory database with only the members the app calls. One store per process, emptied by init.
package io.realm;

import android.content.Context;

import java.util.concurrent.locks.ReentrantLock;

public class Realm {

    private static final Realm DEFAULT = new Realm();
    private static boolean initialized;

    /** The tables, one per stored class. */
    public final RealmSchema schema = new RealmSchema();

    private final ReentrantLock writeLock = new ReentrantLock();

    public static synchronized void init(Context context) {
        DEFAULT.schema.clear();
        initialized = true;
    }

    public static synchronized Realm getDefaultInstance() {
        if (!initialized) {
            throw new IllegalStateException("Call Realm.init(Context) before using Realm.");
        }
        return DEFAULT;
    }

    public void beginTransaction() {
        writeLock.lock();
        if (writeLock.getHoldCount() == 1) {
            schema.save();
        }
    }

    /** Ends the write transaction, putting back the rows the tables had when it began. */
    public void cancelTransaction() {
        checkInTransaction();
        schema.restore();
        writeLock.unlock();
    }

    /** One store per process: an instance holds no native handle here, so closing releases nothing. */
    public void close() {
    }

    public void commitTransaction() {
        if (!writeLock.isHeldByCurrentThread()) {
            throw new IllegalStateException("Not in a transaction.");
        }
        writeLock.unlock();
    }

    public boolean isInTransaction() {
        return writeLock.isHeldByCurrentThread();
    }

    public void executeTransaction(Transaction transaction) {
        beginTransaction();
        try {
            transaction.execute(this);
        } finally {
            commitTransaction();
        }
    }

    /** The in-memory store stays open for the whole process. */
    public void checkIfValid() {
    }

    public <E> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(this, clazz);
    }

    /** Stores the object; one with the same primary key as a stored one replaces it. */
    public <E> E copyToRealmOrUpdate(E object) {
        checkInTransaction();
        schema.getTable(object.getClass()).put(object);
        return object;
    }

    public <E> void copyToRealmOrUpdate(Iterable<E> objects) {
        for (E object : objects) {
            copyToRealmOrUpdate(object);
        }
    }

    public void delete(Class<?> clazz) {
        checkInTransaction();
        schema.getTable(clazz).clear();
    }

    void checkInTransaction() {
        if (!isInTransaction()) {
            throw new IllegalStateException("Changing the database is only allowed in a transaction.");
        }
    }

    public interface Transaction {
        void execute(Realm realm);
    }
}
