/*
 * Abstract supplier whose subclasses return the available payment options as a raw, untyped List.
 */
package ru.evtatia.sdk.kassa.payments.paymentOptionList;

import java.util.List;

public abstract class PaymentOptionsSource {
    public abstract List getOptions();
}
