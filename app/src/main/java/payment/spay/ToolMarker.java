/*
 * Empty interface with no methods, serving only as a common type.
 */
package payment.spay;

public interface ToolMarker {}
