package ru.evtatia.sdk.auth.email.confirm.impl

import ru.evtatia.sdk.auth.Result
import ru.evtatia.sdk.auth.account.emailChange.EmailChangeRepository
import ru.evtatia.sdk.auth.account.emailChange.method.EmailChangeConfirmEmailErrorResponse
import ru.evtatia.sdk.auth.account.emailChange.method.EmailChangeConfirmEmailResendErrorResponse
import ru.evtatia.sdk.auth.account.emailChange.method.EmailChangeConfirmEmailResendSuccessResponse
import ru.evtatia.sdk.auth.account.emailChange.method.EmailChangeConfirmEmailSuccessResponse
import ru.evtatia.sdk.auth.email.confirm.EmailConfirm.Action
import ru.evtatia.sdk.auth.model.toFailure
import ru.evtatia.sdk.auth.serverTime.ServerTimeRepository

/** The code sent to the new e-mail of an e-mail change goes to the change process. */
internal class ChangeEmailConfirmInteractor(
    private val emailChangeRepository: EmailChangeRepository,
    override val serverTimeRepository: ServerTimeRepository,
) : BaseEmailConfirmInteractor {

    override suspend fun confirmEmail(action: Action.ConfirmEmail, code: String): Action =
        when (val result = emailChangeRepository.confirmEmail(action.processId, code)) {
            is Result.Success -> when (val value = result.value) {
                is EmailChangeConfirmEmailSuccessResponse -> Action.ProcessSuccess(value.process)
                is EmailChangeConfirmEmailErrorResponse -> Action.ProcessFailure(value.error.toFailure())
            }
            is Result.Fail -> Action.ProcessFailure(result.value)
        }

    override suspend fun retry(action: Action.Retry): Action =
        when (val result = emailChangeRepository.confirmEmailResend(action.processId)) {
            is Result.Success -> when (val value = result.value) {
                is EmailChangeConfirmEmailResendSuccessResponse -> Action.RetrySuccess(value.process)
                is EmailChangeConfirmEmailResendErrorResponse -> Action.ProcessFailure(value.error.toFailure())
            }
            is Result.Fail -> Action.ProcessFailure(result.value)
        }
}
