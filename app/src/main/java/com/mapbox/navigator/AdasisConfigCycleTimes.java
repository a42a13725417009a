/*
 * Immutable value holding three ADASIS send intervals: the metadata interval used right after
 * start, the steady metadata interval, and the position interval. The values are fixed at
 * construction and read through getters. Equality, hashing and printing all use the same three
 * fields, so two instances with equal numbers are interchangeable in equality checks or as map
 * keys.
 */
package com.mapbox.navigator;

import com.mapbox.bindgen.RecordUtils;

import java.io.Serializable;
import java.util.Objects;

/**
 * Times used to send various types of ADASIS data into navigator.
 */

public class AdasisConfigCycleTimes implements Serializable {

    /**
     * Defaults are metadata every 100 ms right after start, then every 5 seconds, and position
     * every 200 ms.
     */
    public AdasisConfigCycleTimes() {
        metadataCycleOnStartMs = 100;
        metadataCycleSeconds = 5;
        positionCycleMs = 200;
    }

    /**
     * Values are stored as given with no range check, so zero or negative intervals are accepted
     * here.
     */
    public AdasisConfigCycleTimes(int metadataCycleOnStartMs, int metadataCycleSeconds, int positionCycleMs) {
        this.metadataCycleOnStartMs = metadataCycleOnStartMs;
        this.metadataCycleSeconds = metadataCycleSeconds;
        this.positionCycleMs = positionCycleMs;
    }

    /**
     * Comparing with getClass rather than instanceof means a subclass instance never equals a base
     * instance, even with the same three numbers.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        AdasisConfigCycleTimes that = (AdasisConfigCycleTimes) o;
        if (this.metadataCycleOnStartMs != that.metadataCycleOnStartMs) {
            return false;
        }
        if (this.metadataCycleSeconds != that.metadataCycleSeconds) {
            return false;
        }
        if (this.positionCycleMs != that.positionCycleMs) {
            return false;
        }
        return true;
    }

    /**
     * cycle time in milliseconds to send metadata right after start
     */
    private final int metadataCycleOnStartMs;

    public int getMetadataCycleOnStartMs() {
        return metadataCycleOnStartMs;
    }

    /**
     * cycle time to constantly send metadata
     */
    private final int metadataCycleSeconds;

    public int getMetadataCycleSeconds() {
        return metadataCycleSeconds;
    }

    /**
     * cycle time in milliseconds to send position data
     */
    private final int positionCycleMs;

    public int getPositionCycleMs() {
        return positionCycleMs;
    }

    @Override
    public int hashCode() {
        // Hashes exactly the three fields that equals compares, so equal objects always get equal
        // hash codes.
        return Objects.hash(metadataCycleOnStartMs, metadataCycleSeconds, positionCycleMs);
    }

    @Override
    public String toString() {
        // Builds "[metadataCycleOnStartMs: v, metadataCycleSeconds: v, positionCycleMs: v]", with
        // each v rendered by RecordUtils.fieldToString.
        StringBuilder builder = new StringBuilder();
        builder.append("[");
        builder.append("metadataCycleOnStartMs: ");
        builder.append(RecordUtils.fieldToString(metadataCycleOnStartMs));
        builder.append(", ");
        builder.append("metadataCycleSeconds: ");
        builder.append(RecordUtils.fieldToString(metadataCycleSeconds));
        builder.append(", ");
        builder.append("positionCycleMs: ");
        builder.append(RecordUtils.fieldToString(positionCycleMs));
        builder.append("]");
        return builder.toString();
    }
}
