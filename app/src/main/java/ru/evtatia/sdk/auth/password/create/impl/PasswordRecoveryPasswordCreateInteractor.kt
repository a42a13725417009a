package ru.evtatia.sdk.auth.password.create.impl

import ru.evtatia.sdk.auth.Result
import ru.evtatia.sdk.auth.model.toFailure
import ru.evtatia.sdk.auth.password.create.PasswordCreate.Action
import ru.evtatia.sdk.auth.passwordRecovery.PasswordRecoveryRepository
import ru.evtatia.sdk.auth.passwordRecovery.method.PasswordRecoverySetPasswordErrorResponse
import ru.evtatia.sdk.auth.passwordRecovery.method.PasswordRecoverySetPasswordRequest
import ru.evtatia.sdk.auth.passwordRecovery.method.PasswordRecoverySetPasswordSuccessResponse
import ru.evtatia.sdk.auth.serverTime.ServerTimeRepository

/** The new password of a recovered account goes to the recovery process. */
internal class PasswordRecoveryPasswordCreateInteractor(
    private val passwordRecoveryRepository: PasswordRecoveryRepository,
    override val serverTimeRepository: ServerTimeRepository
) : PasswordCreateInteractor {

    override suspend fun setPassword(action: Action.SetPassword): Action =
        when (val result = passwordRecoveryRepository.setPassword(action.processId, PasswordRecoverySetPasswordRequest(action.password))) {
            is Result.Success -> when (val value = result.value) {
                is PasswordRecoverySetPasswordSuccessResponse -> Action.ProcessSuccess(value.process)
                is PasswordRecoverySetPasswordErrorResponse -> Action.ProcessFailure(value.error.toFailure())
            }
            is Result.Fail -> Action.ProcessFailure(result.value)
        }
}
