/*
 * Hands the process id, response token, stored oauth state, redirect URL and uuid to
 * interactor.enterOauthCodeVkId, positionally in that order.
 */
package ru.evtatia.sdk.auth.passport.impl

import ru.evtatia.sdk.auth.account.socialAccount.model.VkOauthCodeParameters
import ru.evtatia.sdk.auth.passport.PassportProfile

internal class EnterVkIdOauthCode(
    private val logic: PassportProfileBusinessLogic,
    private val process: PassportProfile.State.BindingProcess,
    private val action: PassportProfile.Action,
) {
    /**
     * Both casts must hold: action must be HandleBindVkIdResponse and the process's
     * oauthCodeParameters must be VkOauthCodeParameters, or ClassCastException is thrown.
     */
    suspend operator fun invoke() = logic.interactor.enterOauthCodeVkId(
        process.process.id,
        (action as PassportProfile.Action.HandleBindVkIdResponse).token,
        (process.process.oauthCodeParameters as VkOauthCodeParameters).getState(),
        action.redirectUrl,
        action.uuid
    )
}
