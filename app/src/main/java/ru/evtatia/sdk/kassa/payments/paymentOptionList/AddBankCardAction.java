/*
 * A stateless action subtype, shared as the single INSTANCE wherever a PaymentOptionListAction is
 * expected.
 */
package ru.evtatia.sdk.kassa.payments.paymentOptionList;

public final class AddBankCardAction extends PaymentOptionListAction {
    public static final AddBankCardAction INSTANCE = new AddBankCardAction();
}
