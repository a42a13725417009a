/*
 * Forwards the held action to logic.interactor.handleEmailChange and returns the resulting Action;
 * the action must be an AccountSuccess, or the cast throws ClassCastException.
 */
package ru.evtatia.sdk.auth.passport.impl

import ru.evtatia.sdk.auth.passport.PassportProfile

internal class HandleEmailChangeAction(
    private val logic: PassportProfileBusinessLogic,
    private val action: PassportProfile.Action,
) {

    suspend operator fun invoke(): PassportProfile.Action {
        return logic.interactor.handleEmailChange(action as PassportProfile.Action.AccountSuccess)
    }
}
