/*
 * Invoking it runs the held action through logic.interactor.account and returns the next
 * PassportProfile.Action that call produces, suspending meanwhile.
 */
package ru.evtatia.sdk.auth.passport.impl

import ru.evtatia.sdk.auth.passport.PassportProfile

internal class AccountActionRequest(
    private val logic: PassportProfileBusinessLogic,
    private val action: PassportProfile.Action,
) {

    suspend operator fun invoke(): PassportProfile.Action {
        return logic.interactor.account(action)
    }
}
