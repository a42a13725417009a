/*
 * A stateless action subtype, shared as one INSTANCE and carrying no payload.
 */
package ru.evtatia.sdk.kassa.payments.paymentOptionList;

public final class ShowErrorAction extends PaymentOptionListAction {
    public static final ShowErrorAction INSTANCE = new ShowErrorAction();
}
