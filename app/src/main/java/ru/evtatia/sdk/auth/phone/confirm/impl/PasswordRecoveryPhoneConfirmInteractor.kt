package ru.evtatia.sdk.auth.phone.confirm.impl

import ru.evtatia.sdk.auth.Result
import ru.evtatia.sdk.auth.model.toFailure
import ru.evtatia.sdk.auth.passwordRecovery.PasswordRecoveryRepository
import ru.evtatia.sdk.auth.passwordRecovery.method.PasswordRecoveryConfirmPhoneErrorResponse
import ru.evtatia.sdk.auth.passwordRecovery.method.PasswordRecoveryConfirmPhoneRequest
import ru.evtatia.sdk.auth.passwordRecovery.method.PasswordRecoveryConfirmPhoneResendErrorResponse
import ru.evtatia.sdk.auth.passwordRecovery.method.PasswordRecoveryConfirmPhoneResendSuccessResponse
import ru.evtatia.sdk.auth.passwordRecovery.method.PasswordRecoveryConfirmPhoneSuccessResponse
import ru.evtatia.sdk.auth.phone.confirm.PhoneConfirm.Action
import ru.evtatia.sdk.auth.serverTime.ServerTimeRepository

/** The SMS code of a password recovery goes to the recovery process. */
internal class PasswordRecoveryPhoneConfirmInteractor(
    private val passwordRecoveryRepository: PasswordRecoveryRepository,
    override val serverTimeRepository: ServerTimeRepository
) : PhoneConfirmInteractor {

    override suspend fun confirmCode(action: Action.ConfirmCode): Action =
        when (val result = passwordRecoveryRepository.confirmPhone(action.processId, PasswordRecoveryConfirmPhoneRequest(action.code))) {
            is Result.Success -> when (val value = result.value) {
                is PasswordRecoveryConfirmPhoneSuccessResponse -> Action.ProcessSuccess(value.process)
                is PasswordRecoveryConfirmPhoneErrorResponse -> Action.ProcessFailure(value.error.toFailure())
            }
            is Result.Fail -> Action.ProcessFailure(result.value)
        }

    override suspend fun retry(action: Action.Retry): Action =
        when (val result = passwordRecoveryRepository.confirmPhoneResend(action.processId)) {
            is Result.Success -> when (val value = result.value) {
                is PasswordRecoveryConfirmPhoneResendSuccessResponse -> Action.RetrySuccess(value.process)
                is PasswordRecoveryConfirmPhoneResendErrorResponse -> Action.ProcessFailure(value.error.toFailure())
            }
            is Result.Fail -> Action.ProcessFailure(result.value)
        }
}
