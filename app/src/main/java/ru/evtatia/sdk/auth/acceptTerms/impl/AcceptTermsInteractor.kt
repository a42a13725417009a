package ru.evtatia.sdk.auth.acceptTerms.impl

import ru.evtatia.sdk.auth.Result
import ru.evtatia.sdk.auth.acceptTerms.AcceptTerms.Action
import ru.evtatia.sdk.auth.enrollment.EnrollmentRepository
import ru.evtatia.sdk.auth.enrollment.method.EnrollmentLoginOauthRequest

/** The terms screen's request: an enrollment for the sign-in with another service that found no account. */
internal class AcceptTermsInteractor(private val enrollmentRepository: EnrollmentRepository) {

    suspend fun accept(loginOauthProcessId: String): Action =
        when (val result = enrollmentRepository.enrollment(EnrollmentLoginOauthRequest(loginOauthProcessId))) {
            is Result.Success -> Action.EnrollmentSuccess(result.value.process)
            is Result.Fail -> Action.Fail(result.value)
        }
}
