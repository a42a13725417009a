/*
 * A stateless action subtype, shared as one INSTANCE and carrying no payload.
 */
package ru.evtatia.sdk.kassa.payments.paymentOptionList;

public final class DismissDialogAction extends PaymentOptionListAction {
    public static final DismissDialogAction INSTANCE = new DismissDialogAction();
}
