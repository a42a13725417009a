/*
 * Passes the bind response URI and the current binding process id to
 * interactor.enterOauthCodeEsia.
 */
package ru.evtatia.sdk.auth.passport.impl

import ru.evtatia.sdk.auth.passport.PassportProfile

internal class EnterEsiaOauthCode(
    private val logic: PassportProfileBusinessLogic,
    private val action: PassportProfile.Action,
    private val process: PassportProfile.State.BindingProcess,
) {
    /**
     * Throws ClassCastException unless action is HandleBindEsiaResponse; the result is whatever
     * the interactor call returns.
     */
    suspend operator fun invoke() = logic.interactor.enterOauthCodeEsia(
        uri = (action as PassportProfile.Action.HandleBindEsiaResponse).uri,
        processId = process.process.id
    )
}
