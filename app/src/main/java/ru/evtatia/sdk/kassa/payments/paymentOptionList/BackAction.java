/*
 * A stateless action subtype, exposed as one shared INSTANCE and carrying no data.
 */
package ru.evtatia.sdk.kassa.payments.paymentOptionList;

public final class BackAction extends PaymentOptionListAction {
    public static final BackAction INSTANCE = new BackAction();
}
