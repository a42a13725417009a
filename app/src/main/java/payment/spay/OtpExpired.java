/*
 * Singleton OTP result with no state, compared by reference against INSTANCE.
 */
package payment.spay;

public final class OtpExpired extends OtpResult {
    public static final OtpExpired INSTANCE = new OtpExpired();
}
