package ru.evtatia.sdk.auth.phone.confirm.impl

import ru.evtatia.sdk.auth.Result
import ru.evtatia.sdk.auth.account.phoneChange.PhoneChangeRepository
import ru.evtatia.sdk.auth.account.phoneChange.method.PhoneChangeConfirmPhoneErrorResponse
import ru.evtatia.sdk.auth.account.phoneChange.method.PhoneChangeConfirmPhoneResendErrorResponse
import ru.evtatia.sdk.auth.account.phoneChange.method.PhoneChangeConfirmPhoneResendSuccessResponse
import ru.evtatia.sdk.auth.account.phoneChange.method.PhoneChangeConfirmPhoneSuccessResponse
import ru.evtatia.sdk.auth.model.toFailure
import ru.evtatia.sdk.auth.phone.confirm.PhoneConfirm.Action
import ru.evtatia.sdk.auth.serverTime.ServerTimeRepository

/** The SMS code sent to the new phone of a phone change goes to the change process. */
internal class ChangePhoneConfirmInteractor(
    private val phoneChangeRepository: PhoneChangeRepository,
    override val serverTimeRepository: ServerTimeRepository
) : PhoneConfirmInteractor {

    override suspend fun confirmCode(action: Action.ConfirmCode): Action =
        when (val result = phoneChangeRepository.confirmPhone(action.processId, action.code)) {
            is Result.Success -> when (val value = result.value) {
                is PhoneChangeConfirmPhoneSuccessResponse -> Action.ProcessSuccess(value.process)
                is PhoneChangeConfirmPhoneErrorResponse -> Action.ProcessFailure(value.error.toFailure())
            }
            is Result.Fail -> Action.ProcessFailure(result.value)
        }

    override suspend fun retry(action: Action.Retry): Action =
        when (val result = phoneChangeRepository.confirmPhoneResend(action.processId)) {
            is Result.Success -> when (val value = result.value) {
                is PhoneChangeConfirmPhoneResendSuccessResponse -> Action.RetrySuccess(value.process)
                is PhoneChangeConfirmPhoneResendErrorResponse -> Action.ProcessFailure(value.error.toFailure())
            }
            is Result.Fail -> Action.ProcessFailure(result.value)
        }
}
