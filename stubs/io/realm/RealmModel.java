// Stand-in for io.realm.RealmModel: Realm's native library does not load on a JVM. Marks a class
// whose objects are stored.
package io.realm;

public interface RealmModel {
}
