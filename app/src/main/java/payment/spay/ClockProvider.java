/*
 * Exposes a shared ClockProvider instance, a ListResult that also carries the ProviderMarker type.
 */
package payment.spay;

public final class ClockProvider extends ListResult implements ProviderMarker {
    public static final ClockProvider Instance = new ClockProvider();
}
