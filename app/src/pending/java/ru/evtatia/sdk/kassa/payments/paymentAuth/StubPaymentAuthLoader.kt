/*
 * Implements PaymentAuthLoader without any loading: load ignores the testing flag and amount and
 * returns a SuccessResult with fixed counters of max 15, success 4, authLoss 3 and error 3.
 */
package ru.evtatia.sdk.kassa.payments.paymentAuth

import ru.evtatia.sdk.kassa.payments.checkoutParameters.Amount
import ru.evtatia.sdk.kassa.payments.model.ProcessCounters
import ru.evtatia.sdk.kassa.payments.model.SuccessResult

public class StubPaymentAuthLoader : PaymentAuthLoader {
    override suspend fun load(testing: Boolean, amount: Amount): SuccessResult {
        return SuccessResult(
            ProcessCounters(
                max = 15,
                success = 4,
                authLoss = 3,
                error = 3
            )
        )
    }
}
