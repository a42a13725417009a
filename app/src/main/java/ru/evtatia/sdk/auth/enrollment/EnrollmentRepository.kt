package ru.evtatia.sdk.auth.enrollment

import ru.evtatia.sdk.auth.Result
import ru.evtatia.sdk.auth.enrollment.method.EnrollmentAcquireAuthorizationResponse
import ru.evtatia.sdk.auth.enrollment.method.EnrollmentConfirmEmailRequest
import ru.evtatia.sdk.auth.enrollment.method.EnrollmentConfirmEmailResendResponse
import ru.evtatia.sdk.auth.enrollment.method.EnrollmentConfirmEmailResponse
import ru.evtatia.sdk.auth.enrollment.method.EnrollmentConfirmPhoneRequest
import ru.evtatia.sdk.auth.enrollment.method.EnrollmentConfirmPhoneResendResponse
import ru.evtatia.sdk.auth.enrollment.method.EnrollmentConfirmPhoneResponse
import ru.evtatia.sdk.auth.enrollment.method.EnrollmentRequest
import ru.evtatia.sdk.auth.enrollment.method.EnrollmentSetEmailRequest
import ru.evtatia.sdk.auth.enrollment.method.EnrollmentSetEmailResponse
import ru.evtatia.sdk.auth.enrollment.method.EnrollmentSetPasswordRequest
import ru.evtatia.sdk.auth.enrollment.method.EnrollmentSetPasswordResponse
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

    internal suspend fun confirmPhone(enrollmentId: String, request: EnrollmentConfirmPhoneRequest): Result<EnrollmentConfirmPhoneResponse> =
        executeWithResult { api.confirmPhone(enrollmentId, request) }

    internal suspend fun confirmPhoneResend(enrollmentId: String): Result<EnrollmentConfirmPhoneResendResponse> =
        executeWithResult { api.confirmPhoneResend(enrollmentId) }

    internal suspend fun setPassword(enrollmentId: String, request: EnrollmentSetPasswordRequest): Result<EnrollmentSetPasswordResponse> =
        executeWithResult { api.setPassword(enrollmentId, request) }

    internal suspend fun setEmail(enrollmentId: String, request: EnrollmentSetEmailRequest): Result<EnrollmentSetEmailResponse> =
        executeWithResult { api.setEmail(enrollmentId, request) }

    internal suspend fun confirmEmail(enrollmentId: String, request: EnrollmentConfirmEmailRequest): Result<EnrollmentConfirmEmailResponse> =
        executeWithResult { api.confirmEmail(enrollmentId, request) }

    internal suspend fun confirmEmailResend(enrollmentId: String): Result<EnrollmentConfirmEmailResendResponse> =
        executeWithResult { api.confirmEmailResend(enrollmentId) }

    internal suspend fun acquireAuthorization(enrollmentId: String): Result<EnrollmentAcquireAuthorizationResponse> =
        executeWithResult { api.acquireAuthorization(enrollmentId) }
}
