// Stand-in for Guava's immutable map under its shrunk name (own code, written from its callers):
// a_2 is its builder, d puts an entry and b builds the map, keeping the entries' order.
package com.google.common.collect;

import java.util.AbstractMap;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public final class s_2<K, V> extends AbstractMap<K, V> {
    private final Map<K, V> entries;

    private s_2(Map<K, V> entries) {
        this.entries = Collections.unmodifiableMap(entries);
    }

    @Override
    public Set<Map.Entry<K, V>> entrySet() {
        return entries.entrySet();
    }

    public static final class a_2<K, V> {
        private final LinkedHashMap<K, V> entries;

        public a_2(int expectedSize) {
            entries = new LinkedHashMap<>(expectedSize);
        }

        public a_2<K, V> d(K key, V value) {
            entries.put(key, value);
            return this;
        }

        public s_2<K, V> b() {
            return new s_2<>(new LinkedHashMap<>(entries));
        }
    }
}
