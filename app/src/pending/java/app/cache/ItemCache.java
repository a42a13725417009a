/*
 * Keeps a shared static map of cacheable items keyed by id, each wrapped with the
 * System.nanoTime() reading taken when it was stored. store adds a batch and then calls trim. trim
 * does nothing while the map holds three or fewer entries and otherwise removes the excess.
 */
package app.cache;

import app.items.CacheableItem;

import app.sorting.PairComparator;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import kotlin.Pair;

public abstract class ItemCache {

    /**
     * The 3 is only an initial capacity hint; the size bound comes from trim.
     */
    public static final ConcurrentHashMap cache = new ConcurrentHashMap(3);

    public static void store(final List<CacheableItem> items) {
        for (final CacheableItem item : items) {
            // A repeated id replaces the earlier entry and gets a fresh timestamp.
            cache.put(item.id, new CacheEntry(item, System.nanoTime()));
        }
        trim();
    }

    // Keeps at most three entries; the ones that come first in comparator order are removed.
    public static void trim() {
        final ConcurrentHashMap cache = ItemCache.cache;
        if (cache.size() <= 3) {
            return;
        }
        final List entries = new ArrayList(cache.size());
        for (final Map.Entry entry : (Set<Map.Entry>) cache.entrySet()) {
            entries.add(new Pair(entry.getKey(), entry.getValue()));
        }
        final List oldest = Ph.f_2.P0(new PairComparator(2), entries);
        // The count passed is the excess over three, so five entries give 2.
        final List<Pair> stale = Ph.f_2.Q0(oldest, oldest.size() - 3);
        for (final Pair pair : stale) {
            cache.remove(pair.a);
        }
    }
}
