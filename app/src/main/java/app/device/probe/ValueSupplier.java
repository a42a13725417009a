/*
 * Declares a single-method contract that supplies an int value on demand.
 */
package app.device.probe;

public interface ValueSupplier {
    int get();
}
