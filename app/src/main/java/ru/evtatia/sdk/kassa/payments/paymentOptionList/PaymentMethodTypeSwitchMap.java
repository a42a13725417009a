/*
 * Builds, once at class load, an array indexed by PaymentMethodType ordinal. BANK_CARD maps to 1
 * and every other type to 0, so switch statements over the enum can use small case numbers.
 */
package ru.evtatia.sdk.kassa.payments.paymentOptionList;

import ru.evtatia.sdk.kassa.payments.checkoutParameters.PaymentMethodType;

public abstract class PaymentMethodTypeSwitchMap {
    // Maps each payment method type's ordinal to its switch index.
    public static final int[] $SwitchMap$ru$evtatia$sdk$kassa$payments$checkoutParameters$PaymentMethodType;

    static {
        int[] indices = new int[PaymentMethodType.values().length];
        // NoSuchFieldError is caught so that a missing BANK_CARD constant leaves that slot unset
        // instead of making class initialization fail.
        try {
            indices[PaymentMethodType.BANK_CARD.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$ru$evtatia$sdk$kassa$payments$checkoutParameters$PaymentMethodType = indices;
    }
}
