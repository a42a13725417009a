package ru.evtatia.sdk.auth.select.impl

import ru.evtatia.sdk.auth.ProcessType
import ru.evtatia.sdk.auth.Result
import ru.evtatia.sdk.auth.enrollment.EnrollmentRepository
import ru.evtatia.sdk.auth.enrollment.method.EnrollmentSuggestAccountContinueErrorResponse
import ru.evtatia.sdk.auth.enrollment.method.EnrollmentSuggestAccountContinueSuccessResponse
import ru.evtatia.sdk.auth.login.LoginRepository
import ru.evtatia.sdk.auth.login.method.LoginChooseAccountErrorResponse
import ru.evtatia.sdk.auth.login.method.LoginChooseAccountRequest
import ru.evtatia.sdk.auth.login.method.LoginChooseAccountSuccessResponse
import ru.evtatia.sdk.auth.login.method.LoginEnrollmentRequest
import ru.evtatia.sdk.auth.login.method.LoginSuccessResponse
import ru.evtatia.sdk.auth.model.toFailure
import ru.evtatia.sdk.auth.passwordRecovery.PasswordRecoveryRepository
import ru.evtatia.sdk.auth.passwordRecovery.method.PasswordRecoveryChooseAccountRequest
import ru.evtatia.sdk.auth.select.SelectAccount.Action
import ru.evtatia.sdk.auth.serverTime.ServerTimeRepository

/** The account screen's requests, each answered as the screen's next action. */
internal interface SelectAccountInteractor {

    suspend fun selectAccount(action: Action.SelectAccount): Action

    suspend fun createNewAccount(action: Action.CreateNewAccount): Action
}

/** Sees each state and action of the account screen, for the host's analytics. */
internal interface SelectAccountAnalyticsLogger : (ru.evtatia.sdk.auth.select.SelectAccount.State, Action) -> Unit

/**
 * Picks the account in the process that found it: a login or a password recovery goes on with it,
 * an enrollment that suggested it signs in to it instead; a new account goes on with the enrollment.
 */
internal class SelectAccountInteractorImpl(
    private val enrollmentRepository: EnrollmentRepository,
    private val serverTimeRepository: ServerTimeRepository,
    private val loginRepository: LoginRepository,
    private val passwordRecoveryRepository: PasswordRecoveryRepository,
) : SelectAccountInteractor {

    override suspend fun selectAccount(action: Action.SelectAccount): Action = when (action.processType) {
        ProcessType.PASSWORD_RECOVERY ->
            when (val result = passwordRecoveryRepository.chooseAccount(action.processId, PasswordRecoveryChooseAccountRequest(action.login))) {
                is Result.Success -> Action.ProcessSuccess(result.value.process)
                is Result.Fail -> Action.ProcessFailure(result.value)
            }
        ProcessType.ENROLLMENT, ProcessType.REGISTRATION ->
            when (val result = loginRepository.login(LoginEnrollmentRequest(action.processId, action.login))) {
                is Result.Success -> Action.ProcessSuccess((result.value as LoginSuccessResponse).process)
                is Result.Fail -> Action.ProcessFailure(result.value)
            }
        else -> when (val result = loginRepository.chooseAccount(action.processId, LoginChooseAccountRequest(action.login))) {
            is Result.Success -> when (val value = result.value) {
                is LoginChooseAccountSuccessResponse -> Action.ProcessSuccess(value.process)
                is LoginChooseAccountErrorResponse -> Action.ProcessFailure(value.error.toFailure())
            }
            is Result.Fail -> Action.ProcessFailure(result.value)
        }
    }

    override suspend fun createNewAccount(action: Action.CreateNewAccount): Action =
        when (val result = enrollmentRepository.suggestAccount(action.processId)) {
            is Result.Success -> when (val value = result.value) {
                is EnrollmentSuggestAccountContinueSuccessResponse -> Action.ProcessSuccess(value.process)
                is EnrollmentSuggestAccountContinueErrorResponse -> Action.ProcessFailure(value.error.toFailure())
            }
            is Result.Fail -> Action.ProcessFailure(result.value)
        }
}
