/*
 * Forwards a HandleAccountSuccess action to the interactor and returns the Action it produces.
 */
package ru.evtatia.sdk.auth.passport.impl

import ru.evtatia.sdk.auth.passport.PassportProfile

internal suspend fun PassportProfileBusinessLogic.handleAccountSuccess(
    action: PassportProfile.Action
): PassportProfile.Action {
    // This cast smart-casts action for the typed call below; any other Action type throws
    // ClassCastException.
    action as PassportProfile.Action.HandleAccountSuccess
    return interactor.accountSuccess(action)
}
