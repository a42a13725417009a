/*
 * Declares an empty interface with no methods, usable only as a type marker.
 */
package payment.spay;

public interface BaseMarker {
}
