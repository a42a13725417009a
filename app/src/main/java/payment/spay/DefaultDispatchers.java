/*
 * Exposes a shared DefaultDispatchers instance, an OtpResult subclass adding no state or
 * behaviour.
 */
package payment.spay;

public final class DefaultDispatchers extends OtpResult {
    public static final DefaultDispatchers Instance = new DefaultDispatchers();
}
