/*
 * Enumeration with two constants for the kinds of authorization, in declaration order.
 */
package payment.spay;

public enum AuthType {
    INITIAL_AUTH,
    AUTH_FOR_FULL_EMISSION;
}
