/*
 * Enumeration of six constants naming response scopes, from a single session up to all responses.
 */
package payment.spay;

public enum ResponseScope {
    SESSION_ID,
    LIST_OF_CARDS,
    BNPL_PLAN,
    ALL_RESPONSES,
    ALL,
    MERCHANT_DATA;
}
