/*
 * A stateless action subtype with no fields, referenced only through the shared INSTANCE.
 */
package ru.evtatia.sdk.kassa.payments.paymentOptionList;

public final class ConfirmAction extends PaymentOptionListAction {
    public static final ConfirmAction INSTANCE = new ConfirmAction();
}
