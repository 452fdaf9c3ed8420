/*
 * Caches compiled regular expressions by their source string in a size-bounded map that evicts the
 * least recently used entry, so repeated lookups reuse the compiled Pattern.
 */
package app.patterns;

import androidx.constraintlayout.core.state.n_2;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Pattern;

public class PatternCache {

    public LruMap<String, Pattern> cache;

    public PatternCache(int maxSize) {
        cache = new LruMap<>(maxSize);
    }

    public Pattern getPattern(String encoded) {
        Pattern pattern;
        // Lookup and insert each lock the map, but compiling runs outside the lock, so two threads
        // that miss the same key may both compile it and the later put replaces the first.
        synchronized (cache) {
            pattern = cache.map.get(encoded);
        }
        if (pattern == null) {
            // A PatternSyntaxException from compile reaches the caller, and nothing is cached for
            // that string.
            pattern = Pattern.compile(encoded);
            synchronized (cache) {
                cache.map.put(encoded, pattern);
            }
        }

        return pattern;
    }

    public static class LruMap<K, V> {

        public int maxSize;

        public LinkedHashMap<K, V> map;

        public LruMap(int maxSize) {
            this.maxSize = maxSize;

            // access-ordered map that drops the least recently used entry once maxSize is exceeded
            map = new LinkedHashMap<K, V>(n_2.mapCapacity(maxSize, 4, 3, 1), 0.75f, true) {
                @Override
                public boolean removeEldestEntry(Map.Entry<K, V> eldest) {
                    // Called after each put; with maxSize 2, putting A and B, reading A, then
                    // putting C gives size 3 > 2, so B is removed.
                    return size() > LruMap.this.maxSize;
                }
            };
        }
    }
}
