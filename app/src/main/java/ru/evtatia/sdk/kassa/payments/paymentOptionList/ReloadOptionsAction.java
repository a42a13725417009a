/*
 * A stateless action subtype, exposed as one shared INSTANCE.
 */
package ru.evtatia.sdk.kassa.payments.paymentOptionList;

public final class ReloadOptionsAction extends PaymentOptionListAction {
    public static final ReloadOptionsAction INSTANCE = new ReloadOptionsAction();
}
