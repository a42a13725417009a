package ru.evtatia.sdk.auth.finishing.success.impl

import ru.evtatia.sdk.auth.ProcessType
import ru.evtatia.sdk.auth.Result
import ru.evtatia.sdk.auth.account.AccountRepository
import ru.evtatia.sdk.auth.enrollment.EnrollmentRepository
import ru.evtatia.sdk.auth.enrollment.method.EnrollmentAcquireAuthorizationErrorResponse
import ru.evtatia.sdk.auth.enrollment.method.EnrollmentAcquireAuthorizationSuccessResponse
import ru.evtatia.sdk.auth.finishing.success.AuthFinishingSuccess
import ru.evtatia.sdk.auth.finishing.success.AuthFinishingSuccess.Action
import ru.evtatia.sdk.auth.login.LoginRepository
import ru.evtatia.sdk.auth.login.method.LoginAcquireAuthorizationErrorResponse
import ru.evtatia.sdk.auth.login.method.LoginAcquireAuthorizationSuccessResponse
import ru.evtatia.sdk.auth.model.Failure
import ru.evtatia.sdk.auth.model.toFailure

/** The finishing screen's requests, each answered as its next action. */
interface AuthFinishingSuccessInteractor {

    suspend fun acquire(action: Action.LoadAcquire): Action

    suspend fun loadAccount(action: Action.LoadAccount): Action
}

/** Sees each state and action of the finishing screen, for the host's analytics. */
interface AuthFinishingAnalyticsLogger : (AuthFinishingSuccess.State, Action) -> Unit

/** A finished login or enrollment acquires its authorization; the account loads with its token. */
internal class AuthFinishingSuccessInteractorImpl(
    private val loginRepository: LoginRepository,
    private val enrollmentRepository: EnrollmentRepository,
    private val accountRepository: AccountRepository
) : AuthFinishingSuccessInteractor {

    override suspend fun acquire(action: Action.LoadAcquire): Action =
        if (action.processType == ProcessType.ENROLLMENT) {
            when (val result = enrollmentRepository.acquireAuthorization(action.processId)) {
                is Result.Success -> when (val value = result.value) {
                    is EnrollmentAcquireAuthorizationSuccessResponse -> Action.LoadAccount(action.processType, value.accessToken, null)
                    is EnrollmentAcquireAuthorizationErrorResponse -> Action.AcquireFailure(value.error.toFailure())
                }
                is Result.Fail -> Action.AcquireFailure(result.value)
            }
        } else {
            when (val result = loginRepository.acquireAuthorization(action.processId)) {
                is Result.Success -> when (val value = result.value) {
                    is LoginAcquireAuthorizationSuccessResponse -> Action.LoadAccount(action.processType, value.accessToken, null)
                    is LoginAcquireAuthorizationErrorResponse -> Action.AcquireFailure(value.error.toFailure())
                }
                is Result.Fail -> Action.AcquireFailure(result.value)
            }
        }

    override suspend fun loadAccount(action: Action.LoadAccount): Action =
        accountRepository.account(action.accessToken).fold(
            { Action.AccountSuccess(action.accessToken, it, action.result) },
            { Action.AccountFailure(action.accessToken, it as Failure) }
        )
}
