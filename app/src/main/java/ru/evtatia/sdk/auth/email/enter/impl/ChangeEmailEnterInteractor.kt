package ru.evtatia.sdk.auth.email.enter.impl

import ru.evtatia.sdk.auth.Result
import ru.evtatia.sdk.auth.account.emailChange.EmailChangeRepository
import ru.evtatia.sdk.auth.account.emailChange.method.EmailChangeSetEmailErrorResponse
import ru.evtatia.sdk.auth.account.emailChange.method.EmailChangeSetEmailSuccessResponse
import ru.evtatia.sdk.auth.email.enter.EmailEnter
import ru.evtatia.sdk.auth.model.toFailure
import ru.evtatia.sdk.auth.serverTime.ServerTimeRepository

/** The new e-mail of the signed-in account goes to its e-mail change process. */
internal class ChangeEmailEnterInteractor(
    private val emailChangeRepository: EmailChangeRepository,
    serverTimeRepository: ServerTimeRepository,
) : BaseEmailEnterInteractorImpl(serverTimeRepository) {

    override suspend fun sendEmail(action: EmailEnter.Action.SendEmail, email: String): EmailEnter.Action =
        when (val result = emailChangeRepository.setEmail(action.processId, email)) {
            is Result.Success -> when (val value = result.value) {
                is EmailChangeSetEmailSuccessResponse -> EmailEnter.Action.ProcessSuccess(value.process)
                is EmailChangeSetEmailErrorResponse -> EmailEnter.Action.ProcessFailure(value.error.toFailure())
            }
            is Result.Fail -> EmailEnter.Action.ProcessFailure(result.value)
        }
}
