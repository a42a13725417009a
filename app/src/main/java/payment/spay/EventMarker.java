/*
 * Empty interface with no methods, usable only as a shared marker type.
 */
package payment.spay;

public interface EventMarker {}
