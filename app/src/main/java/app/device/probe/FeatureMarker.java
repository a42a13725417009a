/*
 * A marker interface with no methods, so implementers gain only the type.
 */
package app.device.probe;

public interface FeatureMarker {
}
