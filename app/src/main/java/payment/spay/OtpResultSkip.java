/*
 * One shared instance of a member-free OtpResult subtype.
 */
package payment.spay;

public final class OtpResultSkip extends OtpResult {
    public static final OtpResultSkip INSTANCE = new OtpResultSkip();
}
