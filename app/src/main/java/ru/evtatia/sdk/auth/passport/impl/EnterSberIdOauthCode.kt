/*
 * Passes the bind response URI, its return URL and the binding process id to
 * interactor.enterOauthCodeSberId.
 */
package ru.evtatia.sdk.auth.passport.impl

import ru.evtatia.sdk.auth.passport.PassportProfile

internal class EnterSberIdOauthCode(
    private val logic: PassportProfileBusinessLogic,
    private val action: PassportProfile.Action,
    private val process: PassportProfile.State.BindingProcess,
) {
    /**
     * Requires a HandleBindSberIdResponse action; after the cast, smart casting lets returnUrl be
     * read from action directly.
     */
    suspend operator fun invoke() = logic.interactor.enterOauthCodeSberId(
        uri = (action as PassportProfile.Action.HandleBindSberIdResponse).uri,
        processId = process.process.id,
        returnUrl = action.returnUrl,
    )
}
