/*
 * Built once at class load, the table is sized to PaymentMethodType's constants. USBankAccount's
 * slot holds 1, SepaDebit's holds 2, and every other slot stays 0.
 */
package app.payment.model;

import paymentmodel.PaymentMethodType;

// Ordinal lookup table used by switches over PaymentMethodType.
public abstract class PaymentMethodTypeMapping {
    public static final int[] $SwitchMap$paymentmodel$PaymentMethodType;

    static {
        int[] mapping = new int[PaymentMethodType.values().length];
        // Each store has its own try, so a constant missing at run time (NoSuchFieldError) leaves
        // its slot at 0 and the other store still runs.
        try {
            mapping[PaymentMethodType.USBankAccount.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            mapping[PaymentMethodType.SepaDebit.ordinal()] = 2;
        } catch (NoSuchFieldError unused) {
        }
        $SwitchMap$paymentmodel$PaymentMethodType = mapping;
    }
}
