/*
 * Single shared instance of an OtpResult subtype declaring no fields.
 */
package payment.spay;

public final class OtpResultIdle extends OtpResult {
    public static final OtpResultIdle INSTANCE = new OtpResultIdle();
}
