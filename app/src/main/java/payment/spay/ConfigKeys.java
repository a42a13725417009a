/*
 * Enumeration of two constants, DEBIT_CARD and ERROR, carrying no data.
 */
package payment.spay;

public enum ConfigKeys {
    DEBIT_CARD,
    ERROR;
}
