/*
 * Base type for option list items; each subclass must supply its display title through getTitle.
 */
package ru.evtatia.sdk.kassa.payments.paymentOptionList;

public abstract class PaymentOptionListItem {
    public abstract String getTitle();
}
