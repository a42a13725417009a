/*
 * Exposes a shared EmptyMarker instance of a class with no fields or methods.
 */
package payment.spay;

public final class EmptyMarker {
    public static final EmptyMarker Instance = new EmptyMarker();
}
