package ru.evtatia.sdk.auth.phone.confirm.impl

import ru.evtatia.sdk.auth.Result
import ru.evtatia.sdk.auth.login.LoginRepository
import ru.evtatia.sdk.auth.login.method.LoginConfirmPhoneErrorResponse
import ru.evtatia.sdk.auth.login.method.LoginConfirmPhoneRequest
import ru.evtatia.sdk.auth.login.method.LoginConfirmPhoneResendErrorResponse
import ru.evtatia.sdk.auth.login.method.LoginConfirmPhoneResendSuccessResponse
import ru.evtatia.sdk.auth.login.method.LoginConfirmPhoneSuccessResponse
import ru.evtatia.sdk.auth.model.toFailure
import ru.evtatia.sdk.auth.phone.confirm.PhoneConfirm.Action
import ru.evtatia.sdk.auth.serverTime.ServerTimeRepository

/** The SMS code that confirms a login (its second factor) goes to the login process. */
internal class LoginPhoneConfirmInteractor(
    private val loginRepository: LoginRepository,
    override val serverTimeRepository: ServerTimeRepository
) : PhoneConfirmInteractor {

    override suspend fun confirmCode(action: Action.ConfirmCode): Action =
        when (val result = loginRepository.confirmPhone(action.processId, LoginConfirmPhoneRequest(action.code))) {
            is Result.Success -> when (val value = result.value) {
                is LoginConfirmPhoneSuccessResponse -> Action.ProcessSuccess(value.process)
                is LoginConfirmPhoneErrorResponse -> Action.ProcessFailure(value.error.toFailure())
            }
            is Result.Fail -> Action.ProcessFailure(result.value)
        }

    override suspend fun retry(action: Action.Retry): Action =
        when (val result = loginRepository.confirmPhoneResend(action.processId)) {
            is Result.Success -> when (val value = result.value) {
                is LoginConfirmPhoneResendSuccessResponse -> Action.RetrySuccess(value.process)
                is LoginConfirmPhoneResendErrorResponse -> Action.ProcessFailure(value.error.toFailure())
            }
            is Result.Fail -> Action.ProcessFailure(result.value)
        }
}
