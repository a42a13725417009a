/*
 * Singleton OTP result with no state, compared by reference against INSTANCE.
 */
package payment.spay;

public final class OtpCancelled extends OtpResult {
    public static final OtpCancelled INSTANCE = new OtpCancelled();
}
