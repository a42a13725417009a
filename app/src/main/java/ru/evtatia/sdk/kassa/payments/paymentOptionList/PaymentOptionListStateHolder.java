/*
 * Holds one mutable OptionListModel, which starts as the model built from false, false and null
 * and which callers replace directly.
 */
package ru.evtatia.sdk.kassa.payments.paymentOptionList;

import ru.evtatia.sdk.kassa.payments.model.OptionListModel;

public final class PaymentOptionListStateHolder {
    public OptionListModel state = new OptionListModel(false, false, null);
}
