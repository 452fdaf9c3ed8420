// Stand-in for io.realm.Sort: Realm's native library does not load on a JVM.
package io.realm;

public enum Sort {
    ASCENDING,
    DESCENDING
}
