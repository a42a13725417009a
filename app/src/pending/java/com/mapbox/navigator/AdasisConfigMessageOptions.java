/*
 * Immutable, serializable pair of an enable flag and an integer radius, with equality and hashing
 * over both fields and a bracketed text form; the static block runs navigation native
 * initialization when the class is first loaded.
 */
package com.mapbox.navigator;

import com.mapbox.bindgen.RecordUtils;
import com.mapbox.common.BaseMapboxInitializer;

import java.io.Serializable;

/**
 * Configuration for ADASIS message type.
 */
public class AdasisConfigMessageOptions implements Serializable {
    static {
        BaseMapboxInitializer.init(MapboxNavigationNativeInitializerImpl.class);
    }

    private final boolean enable;

    private final int radiusMeters;

    public AdasisConfigMessageOptions(boolean enable, int radiusMeters) {
        this.enable = enable;
        this.radiusMeters = radiusMeters;
    }

    /**
     * Defaults to enabled with a 2000 metre radius.
     */
    public AdasisConfigMessageOptions() {
        this.enable = true;
        this.radiusMeters = 2000;
    }

    public boolean getEnable() {
        return enable;
    }

    public int getRadiusMeters() {
        return radiusMeters;
    }

    @Override
    public String toString() {
        return "[" +
                "enable: " + RecordUtils.fieldToString(enable) +
                ", radiusMeters: " + RecordUtils.fieldToString(radiusMeters)
                + "]";
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        AdasisConfigMessageOptions target = (AdasisConfigMessageOptions) o;
        // Objects.equals boxes the primitives, so this is a plain value comparison; the getClass
        // check above makes subclass instances unequal even when their fields match.
        if (!java.util.Objects.equals(enable, target.enable)) {
            return false;
        }
        if (!java.util.Objects.equals(radiusMeters, target.radiusMeters)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Hashes the same two fields that equals compares, so equal objects get equal hashes.
        return java.util.Objects.hash(
                        enable,
                        radiusMeters);
    }
}
