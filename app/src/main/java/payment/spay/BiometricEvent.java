/*
 * Singleton OTP result with no state; compare it by reference against INSTANCE.
 */
package payment.spay;

public final class BiometricEvent extends OtpResult {
    public static final BiometricEvent INSTANCE = new BiometricEvent();
}
