package payments;

import model.PaymentMethodKind;

/** Ordinal-to-case table for switches over PaymentMethodKind. */
public abstract class PaymentMethodTypeMappings {
    public static final int[] $SwitchMap$model$PaymentMethodKind;

    static {
        // Card maps to case 1 and USBankAccount to case 2. Every other kind stays 0 and takes the
        // default branch.
        int[] kindMap = new int[PaymentMethodKind.values().length];
        // A constant missing at runtime is skipped.
        try {
            kindMap[PaymentMethodKind.Card.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            kindMap[PaymentMethodKind.USBankAccount.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$model$PaymentMethodKind = kindMap;
    }
}
