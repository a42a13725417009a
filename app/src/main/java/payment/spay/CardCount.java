/*
 * Enumeration with two constants, one card versus several cards.
 */
package payment.spay;

public enum CardCount {
    ONE_CARD,
    SEVERAL_CARDS;
}
