/*
 * Singleton OTP result with no state, compared by reference against INSTANCE.
 */
package payment.spay;

public final class OtpSuccess extends OtpResult {
    public static final OtpSuccess INSTANCE = new OtpSuccess();
}
