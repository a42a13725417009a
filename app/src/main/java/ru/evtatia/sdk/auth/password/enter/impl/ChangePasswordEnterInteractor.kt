package ru.evtatia.sdk.auth.password.enter.impl

import ru.evtatia.sdk.auth.Result
import ru.evtatia.sdk.auth.account.emailChange.EmailChangeRepository
import ru.evtatia.sdk.auth.account.emailChange.method.EmailChangeEnterPasswordErrorResponse
import ru.evtatia.sdk.auth.account.emailChange.method.EmailChangeEnterPasswordSuccessResponse
import ru.evtatia.sdk.auth.account.passwordChange.PasswordChangeRepository
import ru.evtatia.sdk.auth.account.passwordChange.method.PasswordChangeEnterPasswordErrorResponse
import ru.evtatia.sdk.auth.account.passwordChange.method.PasswordChangeEnterPasswordSuccessResponse
import ru.evtatia.sdk.auth.model.toFailure
import ru.evtatia.sdk.auth.password.enter.PasswordEnter.Action
import ru.evtatia.sdk.auth.serverTime.ServerTimeRepository

/** The account's password that an e-mail change asks for first goes to the change process. */
internal class ChangeEmailPasswordEnterInteractor(
    private val emailChangeRepository: EmailChangeRepository,
    override val serverTimeRepository: ServerTimeRepository
) : PasswordEnterInteractor {

    override suspend fun enterPassword(action: Action.EnterPassword): Action =
        when (val result = emailChangeRepository.enterPassword(action.processId, action.password)) {
            is Result.Success -> when (val value = result.value) {
                is EmailChangeEnterPasswordSuccessResponse -> Action.ProcessSuccess(value.process)
                is EmailChangeEnterPasswordErrorResponse -> Action.ProcessFailure(value.error.toFailure())
            }
            is Result.Fail -> Action.ProcessFailure(result.value)
        }
}

/** The account's current password that a password change asks for first goes to the change process. */
internal class ChangePasswordEnterInteractor(
    private val passwordChangeRepository: PasswordChangeRepository,
    override val serverTimeRepository: ServerTimeRepository
) : PasswordEnterInteractor {

    override suspend fun enterPassword(action: Action.EnterPassword): Action =
        when (val result = passwordChangeRepository.enterPassword(action.processId, action.password)) {
            is Result.Success -> when (val value = result.value) {
                is PasswordChangeEnterPasswordSuccessResponse -> Action.ProcessSuccess(value.process)
                is PasswordChangeEnterPasswordErrorResponse -> Action.ProcessFailure(value.error.toFailure())
            }
            is Result.Fail -> Action.ProcessFailure(result.value)
        }
}
