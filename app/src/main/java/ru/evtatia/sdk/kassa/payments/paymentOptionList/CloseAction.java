/*
 * A stateless action subtype with no fields, used through its shared INSTANCE.
 */
package ru.evtatia.sdk.kassa.payments.paymentOptionList;

public final class CloseAction extends PaymentOptionListAction {
    public static final CloseAction INSTANCE = new CloseAction();
}
