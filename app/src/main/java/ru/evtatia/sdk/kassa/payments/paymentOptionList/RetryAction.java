/*
 * A stateless action subtype; ErrorDialogListener sends its INSTANCE when the error dialog's
 * positive button is clicked.
 */
package ru.evtatia.sdk.kassa.payments.paymentOptionList;

public final class RetryAction extends PaymentOptionListAction {
    public static final RetryAction INSTANCE = new RetryAction();
}
