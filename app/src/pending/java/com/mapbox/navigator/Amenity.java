/*
 * Immutable, serializable record of an amenity type with a name and a brand, compared, hashed and
 * printed by all three fields; the static block runs navigation native initialization on class
 * load.
 */
package com.mapbox.navigator;

import com.mapbox.bindgen.RecordUtils;
import com.mapbox.common.BaseMapboxInitializer;

import java.io.Serializable;

public class Amenity implements Serializable {
    static {
        BaseMapboxInitializer.init(MapboxNavigationNativeInitializerImpl.class);
    }

    private final AmenityType type;

    private final String name;

    private final String brand;

    /**
     * There are no null checks here, so any field may be null; equals and hashCode tolerate that
     * through java.util.Objects.
     */
    public Amenity(AmenityType type, String name, String brand) {
        this.type = type;
        this.name = name;
        this.brand = brand;
    }

    public AmenityType getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public String getBrand() {
        return brand;
    }

    @Override
    public String toString() {
        return "[" +
                "type: " + RecordUtils.fieldToString(type) +
                ", name: " + RecordUtils.fieldToString(name) +
                ", brand: " + RecordUtils.fieldToString(brand)
                + "]";
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Amenity target = (Amenity) o;
        // Objects.equals treats two nulls as equal, so two amenities with no brand match when
        // their type and name do.
        if (!java.util.Objects.equals(type, target.type)) {
            return false;
        }
        if (!java.util.Objects.equals(name, target.name)) {
            return false;
        }
        if (!java.util.Objects.equals(brand, target.brand)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(
                        type,
                        name,
                        brand);
    }
}
