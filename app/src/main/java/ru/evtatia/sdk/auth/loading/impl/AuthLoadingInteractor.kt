package ru.evtatia.sdk.auth.loading.impl

import ru.evtatia.sdk.auth.enrollment.EnrollmentRepository
import ru.evtatia.sdk.auth.enrollment.method.EnrollmentIdentifierRequest
import ru.evtatia.sdk.auth.Origin
import ru.evtatia.sdk.auth.Result
import ru.evtatia.sdk.auth.loading.AuthLoading
import ru.evtatia.sdk.auth.login.LoginRepository
import ru.evtatia.sdk.auth.login.method.LoginIdentifierRequest
import ru.evtatia.sdk.auth.login.method.LoginSuccessResponse

/** Starts the sign-in process, answered as the loading screen's next action. */
internal interface AuthLoadingInteractor {
    suspend fun load(forceLoad: Boolean): AuthLoading.Action
}

/** Sees each state and action of the loading screen, for the host's analytics. */
internal interface AuthLoadingAnalyticsLogger : (AuthLoading.State, AuthLoading.Action) -> Unit

/**
 * Starts a process of [origin] at the service: a login, or, when a registration is forced (an
 * unknown login with auto-enrollment), an enrollment.
 */
internal class AuthLoadingInteractorImpl(
    private val loginRepository: LoginRepository,
    private val enrollmentRepository: EnrollmentRepository,
    private val origin: Origin,
) : AuthLoadingInteractor {

    override suspend fun load(forceLoad: Boolean): AuthLoading.Action =
        if (forceLoad) {
            when (val result = enrollmentRepository.enrollment(EnrollmentIdentifierRequest(origin))) {
                is Result.Success -> AuthLoading.Action.LoadSuccess(result.value.process)
                is Result.Fail -> AuthLoading.Action.LoadFailure(result.value)
            }
        } else when (val result = loginRepository.login(LoginIdentifierRequest(origin, null))) {
            is Result.Success -> AuthLoading.Action.LoadSuccess((result.value as LoginSuccessResponse).process)
            is Result.Fail -> AuthLoading.Action.LoadFailure(result.value)
        }
}
