package ru.evtatia.sdk.auth.password.enter.impl

import ru.evtatia.sdk.auth.Result
import ru.evtatia.sdk.auth.login.LoginRepository
import ru.evtatia.sdk.auth.login.method.LoginEnterPasswordErrorResponse
import ru.evtatia.sdk.auth.login.method.LoginEnterPasswordRequest
import ru.evtatia.sdk.auth.login.method.LoginEnterPasswordSuccessResponse
import ru.evtatia.sdk.auth.model.toFailure
import ru.evtatia.sdk.auth.password.enter.PasswordEnter
import ru.evtatia.sdk.auth.password.enter.PasswordEnter.Action
import ru.evtatia.sdk.auth.serverTime.ServerTimeRepository

/** The password screen's requests, each answered as the screen's next action. */
internal interface PasswordEnterInteractor {

    val serverTimeRepository: ServerTimeRepository

    /** A password typed before the process's deadline (server time) goes to the process, else it has expired. */
    suspend fun checkExpiration(action: Action.CheckExpiration): Action =
        if (action.expireAt.isAfter(serverTimeRepository.currentDateTime)) {
            Action.EnterPassword(action.password, action.processType, action.processId)
        } else Action.Expired

    suspend fun enterPassword(action: Action.EnterPassword): Action
}

/** Sees each state and action of the password screen, for the host's analytics. */
internal interface PasswordEnterAnalyticsLogger : (PasswordEnter.State, Action) -> Unit

/** The password of a login goes to the login process. */
internal class PasswordEnterInteractorImpl(
    private val loginRepository: LoginRepository,
    override val serverTimeRepository: ServerTimeRepository
) : PasswordEnterInteractor {

    override suspend fun enterPassword(action: Action.EnterPassword): Action =
        when (val result = loginRepository.enterPassword(action.processId, LoginEnterPasswordRequest(action.password))) {
            is Result.Success -> when (val value = result.value) {
                is LoginEnterPasswordSuccessResponse -> Action.ProcessSuccess(value.process)
                is LoginEnterPasswordErrorResponse -> Action.ProcessFailure(value.error.toFailure())
            }
            is Result.Fail -> Action.ProcessFailure(result.value)
        }
}
