package ru.evtatia.sdk.auth.enrollment

import ru.evtatia.sdk.auth.Result
import ru.evtatia.sdk.auth.enrollment.method.EnrollmentRequest
import ru.evtatia.sdk.auth.enrollment.method.EnrollmentResponse
import ru.evtatia.sdk.auth.enrollment.method.EnrollmentSetPhoneRequest
import ru.evtatia.sdk.auth.enrollment.method.EnrollmentSetPhoneResponse
import ru.evtatia.sdk.auth.enrollment.method.EnrollmentSuggestAccountContinueResponse
import ru.evtatia.sdk.auth.net.executeWithResult

/**
 * Enrollment requests to the sign-in service, each answered as a [Result].
 */
class EnrollmentRepository internal constructor(private val api: EnrollmentApi) {

    internal suspend fun enrollment(request: EnrollmentRequest): Result<EnrollmentResponse> =
        executeWithResult { api.enrollment(request) }

    internal suspend fun setPhone(enrollmentId: String, request: EnrollmentSetPhoneRequest): Result<EnrollmentSetPhoneResponse> =
        executeWithResult { api.setPhone(enrollmentId, request) }

    internal suspend fun suggestAccount(enrollmentId: String): Result<EnrollmentSuggestAccountContinueResponse> =
        executeWithResult { api.suggestAccount(enrollmentId) }
}
