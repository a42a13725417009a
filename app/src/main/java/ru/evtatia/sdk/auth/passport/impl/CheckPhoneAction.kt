/*
 * Sends the phone title of the account in the Content state captured at construction to
 * logic.interactor.checkPhone, and returns the Action that results.
 */
package ru.evtatia.sdk.auth.passport.impl

import ru.evtatia.sdk.auth.passport.PassportProfile

internal class CheckPhoneAction(
    private val logic: PassportProfileBusinessLogic,
    private val content: PassportProfile.State.Content,
) {
    suspend operator fun invoke(): PassportProfile.Action {
        return logic.interactor.checkPhone(content.account.phone.title)
    }
}
