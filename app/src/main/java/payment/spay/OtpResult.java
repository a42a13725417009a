/*
 * Abstract base extended by OtpSuccess, OtpFailure, OtpExpired, OtpCancelled and BiometricEvent.
 */
package payment.spay;

public abstract class OtpResult {
}
