// Stand-in for io.realm.RealmObject: Realm's native library does not load on a JVM. Base class of
// the stored models; an object stays valid until it is deleted from the store.
package io.realm;

public abstract class RealmObject implements RealmModel {

    private transient boolean deleted;

    public final boolean isValid() {
        return !deleted;
    }

    public static boolean isValid(Object object) {
        return !(object instanceof RealmObject) || ((RealmObject) object).isValid();
    }

    public final void deleteFromRealm() {
        Realm realm = Realm.getDefaultInstance();
        realm.checkInTransaction();
        if (!realm.schema.getTable(getClass()).remove(this)) {
            throw new IllegalStateException("This object is not stored.");
        }
    }

    static void setDeleted(Object row, boolean deleted) {
        if (row instanceof RealmObject) {
            ((RealmObject) row).deleted = deleted;
        }
    }
}
