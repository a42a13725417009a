/*
 * Immutable, serializable set of three boolean switches, with equality, hashing and text form all
 * built over the same three fields in the same order; loading the class triggers navigation native
 * initialization.
 */
package com.mapbox.navigator;

import com.mapbox.bindgen.RecordUtils;
import com.mapbox.common.BaseMapboxInitializer;

import java.io.Serializable;

public class AdasisConfigProfilelongTypeOptions implements Serializable {
    static {
        BaseMapboxInitializer.init(MapboxNavigationNativeInitializerImpl.class);
    }

    private final boolean lat;

    private final boolean lon;

    private final boolean trafficSign;

    /**
     * Values are stored as given with no cross-field check, so all three may be false.
     */
    public AdasisConfigProfilelongTypeOptions(boolean lat, boolean lon, boolean trafficSign) {
        this.lat = lat;
        this.lon = lon;
        this.trafficSign = trafficSign;
    }

    /**
     * The no-argument form switches lat and lon on and trafficSign off.
     */
    public AdasisConfigProfilelongTypeOptions() {
        this.lat = true;
        this.lon = true;
        this.trafficSign = false;
    }

    public boolean getLat() {
        return lat;
    }

    public boolean getLon() {
        return lon;
    }

    public boolean getTrafficSign() {
        return trafficSign;
    }

    @Override
    public String toString() {
        return "[" +
                "lat: " + RecordUtils.fieldToString(lat) +
                ", lon: " + RecordUtils.fieldToString(lon) +
                ", trafficSign: " + RecordUtils.fieldToString(trafficSign)
                + "]";
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Using getClass rather than instanceof means a subclass instance never equals an instance
        // of this class.
        if (o == null || getClass() != o.getClass()) return false;
        AdasisConfigProfilelongTypeOptions target = (AdasisConfigProfilelongTypeOptions) o;
        if (!java.util.Objects.equals(lat, target.lat)) {
            return false;
        }
        if (!java.util.Objects.equals(lon, target.lon)) {
            return false;
        }
        if (!java.util.Objects.equals(trafficSign, target.trafficSign)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Objects.hash boxes the three booleans into an array, so the result follows the same
        // fields that equals checks.
        return java.util.Objects.hash(
                        lat,
                        lon,
                        trafficSign);
    }
}
