/*
 * Singleton OTP result with no state, compared by reference against INSTANCE.
 */
package payment.spay;

public final class OtpFailure extends OtpResult {
    public static final OtpFailure INSTANCE = new OtpFailure();
}
