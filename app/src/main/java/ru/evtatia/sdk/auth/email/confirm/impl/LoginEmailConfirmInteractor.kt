package ru.evtatia.sdk.auth.email.confirm.impl

import ru.evtatia.sdk.auth.Result
import ru.evtatia.sdk.auth.email.confirm.EmailConfirm.Action
import ru.evtatia.sdk.auth.login.LoginRepository
import ru.evtatia.sdk.auth.login.method.LoginConfirmEmailErrorResponse
import ru.evtatia.sdk.auth.login.method.LoginConfirmEmailRequest
import ru.evtatia.sdk.auth.login.method.LoginConfirmEmailResendErrorResponse
import ru.evtatia.sdk.auth.login.method.LoginConfirmEmailResendSuccessResponse
import ru.evtatia.sdk.auth.login.method.LoginConfirmEmailSuccessResponse
import ru.evtatia.sdk.auth.model.toFailure
import ru.evtatia.sdk.auth.serverTime.ServerTimeRepository

/** The e-mail code that confirms a login (its second factor) goes to the login process. */
internal class LoginEmailConfirmInteractor(
    private val loginRepository: LoginRepository,
    override val serverTimeRepository: ServerTimeRepository,
) : BaseEmailConfirmInteractor {

    override suspend fun confirmEmail(action: Action.ConfirmEmail, code: String): Action =
        when (val result = loginRepository.confirmEmail(action.processId, LoginConfirmEmailRequest(code))) {
            is Result.Success -> when (val value = result.value) {
                is LoginConfirmEmailSuccessResponse -> Action.ProcessSuccess(value.process)
                is LoginConfirmEmailErrorResponse -> Action.ProcessFailure(value.error.toFailure())
            }
            is Result.Fail -> Action.ProcessFailure(result.value)
        }

    override suspend fun retry(action: Action.Retry): Action =
        when (val result = loginRepository.confirmEmailResend(action.processId)) {
            is Result.Success -> when (val value = result.value) {
                is LoginConfirmEmailResendSuccessResponse -> Action.RetrySuccess(value.process)
                is LoginConfirmEmailResendErrorResponse -> Action.ProcessFailure(value.error.toFailure())
            }
            is Result.Fail -> Action.ProcessFailure(result.value)
        }
}
