/*
 * Empty marker interface with no methods, implemented here by ConfirmationHolder.
 */
package app.payment2;

public interface PaymentMarker {
}
