/*
 * Enumeration of four constants naming OTP, hint and deny modes.
 */
package payment.spay;

public enum ReviewMode {
    OTP_REVIEW_MODE,
    REVIEW_HINT_MODE,
    DENY_MODE,
    DENY_BLOCK_MODE;
}
