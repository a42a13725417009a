/*
 * Invoking it passes the held action to logic.interactor.account, suspends until that call
 * finishes, and returns the Action it yields unchanged.
 */
package ru.evtatia.sdk.auth.passport.impl

import ru.evtatia.sdk.auth.passport.PassportProfile

internal class AccountActionDispatch(
    private val logic: PassportProfileBusinessLogic,
    private val action: PassportProfile.Action,
) {

    suspend operator fun invoke(): PassportProfile.Action {
        return logic.interactor.account(action)
    }
}
