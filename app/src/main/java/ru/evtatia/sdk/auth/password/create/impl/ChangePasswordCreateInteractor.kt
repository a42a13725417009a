package ru.evtatia.sdk.auth.password.create.impl

import ru.evtatia.sdk.auth.Result
import ru.evtatia.sdk.auth.account.passwordChange.PasswordChangeRepository
import ru.evtatia.sdk.auth.account.passwordChange.method.PasswordChangeSetPasswordErrorResponse
import ru.evtatia.sdk.auth.account.passwordChange.method.PasswordChangeSetPasswordSuccessResponse
import ru.evtatia.sdk.auth.model.toFailure
import ru.evtatia.sdk.auth.password.create.PasswordCreate.Action
import ru.evtatia.sdk.auth.serverTime.ServerTimeRepository

/** The new password of the signed-in account goes to its password change process. */
internal class ChangePasswordCreateInteractor(
    private val passwordChangeRepository: PasswordChangeRepository,
    override val serverTimeRepository: ServerTimeRepository
) : PasswordCreateInteractor {

    override suspend fun setPassword(action: Action.SetPassword): Action =
        when (val result = passwordChangeRepository.setPassword(action.processId, action.password)) {
            is Result.Success -> when (val value = result.value) {
                is PasswordChangeSetPasswordSuccessResponse -> Action.ProcessSuccess(value.process)
                is PasswordChangeSetPasswordErrorResponse -> Action.ProcessFailure(value.error.toFailure())
            }
            is Result.Fail -> Action.ProcessFailure(result.value)
        }
}
