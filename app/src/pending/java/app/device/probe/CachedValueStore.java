/*
 * Gives a FeatureProvider a timestamped cache in a CacheStore, keyed by that provider's
 * featureType. An implementor that is not a FeatureProvider fails with ClassCastException in both
 * store and load.
 */
package app.device.probe;

import java.io.Serializable;
import java.util.concurrent.TimeUnit;

import zone.bi.mobile.fingerprint.api.FingerprintType;

public interface CachedValueStore {
    long LONG_CACHE_TTL = TimeUnit.DAYS.toMillis(999L);

    CacheStore getValueStore();

    default void store(Serializable obj) {
        CacheStore store = getValueStore();
        final FingerprintType key = ((FeatureProvider) this).featureType;
        // A null argument is saved as null rather than wrapped, so a later load treats it as a
        // miss.
        final TimestampedValue stored = obj != null ? new TimestampedValue(obj) : null;
        store.save(key, stored);
    }

    default Serializable load(long j) {
        TimestampedValue loaded = getValueStore().load(((FeatureProvider) this).featureType);
        // The entry is stale once timestamp plus j reaches the current time. With j = 60000 and a
        // value stored at t, a read at t+59999 returns the value and a read at t+60000 returns
        // null.
        if (loaded == null || loaded.timestamp + j <= System.currentTimeMillis()) {
            return null;
        }
        return loaded.value;
    }
}
