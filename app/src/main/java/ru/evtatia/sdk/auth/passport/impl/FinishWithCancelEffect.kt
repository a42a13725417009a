/*
 * Invoking it emits a FinishWithCancel effect through logic.showEffect, carrying the failure from
 * the Error state it was built with; it returns nothing.
 */
package ru.evtatia.sdk.auth.passport.impl

import ru.evtatia.sdk.auth.passport.PassportProfile

internal class FinishWithCancelEffect(
    private val logic: PassportProfileBusinessLogic,
    private val error: PassportProfile.State.Error,
) {

    suspend operator fun invoke() {
        logic.showEffect(PassportProfile.Effect.FinishWithCancel(error.failure))
    }
}
