/*
 * Exposes a shared MainDispatchers instance, an OtpResult subclass adding no state or behaviour.
 */
package payment.spay;

public final class MainDispatchers extends OtpResult {
    public static final MainDispatchers Instance = new MainDispatchers();
}
