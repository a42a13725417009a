/*
 * Two units for road speed: kilometres per hour and miles per hour.
 */
package app.units;

public enum RoadSpeedUnit {
    KILOMETRES_PER_HOUR,
    MILES_PER_HOUR;
}
