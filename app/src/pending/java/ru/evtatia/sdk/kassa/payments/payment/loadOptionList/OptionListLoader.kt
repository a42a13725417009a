/*
 * Suspending contract that loads the OptionList for a given Amount and UserState.
 */
package ru.evtatia.sdk.kassa.payments.payment.loadOptionList

import ru.evtatia.sdk.kassa.payments.checkoutParameters.Amount
import ru.evtatia.sdk.kassa.payments.model.UserState

internal interface OptionListLoader {
    suspend fun loadOptions(
        amount: Amount,
        userState: UserState
    ): OptionList
}
