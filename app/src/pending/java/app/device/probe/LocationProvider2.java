/*
 * Supplies the ALTITUDE fingerprint as the whole-number part of the best known location's
 * altitude, stored as text and cached through the CacheStore that getValueStore exposes. A fresh
 * reading needs fine-location permission and a non-null LocationManager. Each failure raises
 * FingerprintException with argument 1, and every throwable, checked or not, is rethrown
 * unchanged.
 */
package app.device.probe;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import java.io.Serializable;

import zone.bi.mobile.fingerprint.api.FingerprintType;
import zone.bi.mobile.fingerprint.api.LocationPolicy;

public final class LocationProvider2 extends FeatureProvider implements CachedValueStore {
    public final Context context;
    public final LocationManager locationManager;
    public final LocationPolicy policy;

    public final CacheStore stateRecord;

    public LocationProvider2(Context context, CacheStore stateRecord, LocationManager locationManager, LocationPolicy policy) {
        super(FingerprintType.ALTITUDE);
        this.context = context;
        this.stateRecord = stateRecord;
        this.locationManager = locationManager;
        this.policy = policy;
    }

    @Override
    public final CacheStore getValueStore() {
        return stateRecord;
    }

    @Override
    public final Serializable collectValue() {
        try {
            String cached = (String) load(policy.cacheLifetime);
            // Read a fresh altitude unless the cached one can be used.
            if (cached == null || (locationManager != null && PermissionUtils.isLocationEnabled(locationManager))) {
                // Check permission.
                boolean hasPermission = false;
                // Reached when nothing is cached, or when location is enabled on a non-null
                // manager. An enabled location provider therefore always re-reads, even when a
                // cached value exists.
                if (PermissionUtils.hasPermission(context, "android.permission.ACCESS_FINE_LOCATION")) {
                    hasPermission = true;
                }

                if (!hasPermission) {
                    throw new FingerprintException("permission ACCESS_FINE_LOCATION was not granted", 1);
                }

                // Checked after permission, so a device with no manager and no permission reports
                // the permission error.
                if (locationManager == null) {
                    throw new FingerprintException("mLocationManager == null", 1);
                }

                // Best known location, may be null.
                Location lastKnownLocation = PermissionUtils.getBestLocation(locationManager);
                if (lastKnownLocation == null) {
                    throw new FingerprintException("bestLocation == null", 1);
                }

                // For example, 123.45 becomes "123.45", cut to "123", and -0.5 gives "-0". NaN and
                // Infinity have no dot and become empty. Exponent forms such as 1.2E7 keep only
                // "1".
                String altitude = Double.toString(lastKnownLocation.getAltitude());
                if (altitude.isEmpty() || !altitude.contains(".")) {
                    altitude = "";
                } else {
                    altitude = altitude.substring(0, altitude.indexOf('.'));
                }
                // An empty result is stored as well, and being non-null it is later returned as
                // the cached value.
                store(altitude);

                return altitude;
            }
            return cached;
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    /**
     * Because the cast is erased, the original throwable propagates unchanged and no
     * RuntimeException is ever returned. Callers write throw rethrow(th) only to satisfy the
     * compiler.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
