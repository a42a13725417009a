/*
 * Holds one shared instance of an OtpResult subtype with no members.
 */
package payment.spay;

public final class NoOpEvent extends OtpResult {
    public static final NoOpEvent INSTANCE = new NoOpEvent();
}
