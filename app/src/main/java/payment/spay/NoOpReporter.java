/*
 * Exposes a shared NoOpReporter instance that implements CardSelectionMode without adding members.
 */
package payment.spay;

public final class NoOpReporter implements CardSelectionMode {
    public static final NoOpReporter Instance = new NoOpReporter();
}
