package ru.evtatia.sdk.kassa.payments.paymentOptionList;

/**
 * An action of the kassa SDK's payment option list (written: the base its actions extend; the list's
 * screen and business logic, which would take them, are nowhere in the tree).
 */
public abstract class PaymentOptionListAction {
}
