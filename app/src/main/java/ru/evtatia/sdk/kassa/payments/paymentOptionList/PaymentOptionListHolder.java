/*
 * An empty final class with no fields or methods, so its instances hold no state.
 */
package ru.evtatia.sdk.kassa.payments.paymentOptionList;

public final class PaymentOptionListHolder {

}
