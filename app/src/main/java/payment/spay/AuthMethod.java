/*
 * Four authentication method constants; ALL is declared last, so its ordinal is 3.
 */
package payment.spay;

public enum AuthMethod {
  AUTH_BY_BANK, AUTH_BY_REFRESH, BIOMETRIC_AUTH, ALL;
}
