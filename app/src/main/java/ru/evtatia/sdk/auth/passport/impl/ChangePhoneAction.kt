/*
 * Invoking it suspends on logic.interactor.changePhone and returns the resulting Action; the
 * shared business logic is its only input.
 */
package ru.evtatia.sdk.auth.passport.impl

import ru.evtatia.sdk.auth.passport.PassportProfile

internal class ChangePhoneAction(
    private val logic: PassportProfileBusinessLogic,
) {

    suspend operator fun invoke(): PassportProfile.Action {
        return logic.interactor.changePhone()
    }
}
