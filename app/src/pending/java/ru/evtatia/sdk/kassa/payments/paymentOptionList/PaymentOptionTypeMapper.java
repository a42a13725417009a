/*
 * Maps an int payment method type to a contract kind: 1 gives BankCardContractKind and any other
 * value gives DefaultContractKind. The value 1 is the one PaymentMethodTypeSwitchMap assigns to
 * BANK_CARD.
 */
package ru.evtatia.sdk.kassa.payments.paymentOptionList;

import ru.evtatia.sdk.kassa.payments.contract.BankCardContractKind;
import ru.evtatia.sdk.kassa.payments.contract.ContractKind;
import ru.evtatia.sdk.kassa.payments.contract.DefaultContractKind;

public abstract class PaymentOptionTypeMapper {

    public static final ContractKind forType(int paymentMethodType) {
        return paymentMethodType == 1
                ? BankCardContractKind.INSTANCE : DefaultContractKind.INSTANCE;
    }
}
