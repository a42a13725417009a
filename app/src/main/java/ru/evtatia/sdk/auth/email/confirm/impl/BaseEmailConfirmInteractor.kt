package ru.evtatia.sdk.auth.email.confirm.impl

import ru.evtatia.sdk.auth.Result
import ru.evtatia.sdk.auth.email.confirm.EmailConfirm
import ru.evtatia.sdk.auth.email.confirm.EmailConfirm.Action
import ru.evtatia.sdk.auth.enrollment.EnrollmentRepository
import ru.evtatia.sdk.auth.enrollment.method.EnrollmentConfirmEmailErrorResponse
import ru.evtatia.sdk.auth.enrollment.method.EnrollmentConfirmEmailRequest
import ru.evtatia.sdk.auth.enrollment.method.EnrollmentConfirmEmailResendErrorResponse
import ru.evtatia.sdk.auth.enrollment.method.EnrollmentConfirmEmailResendSuccessResponse
import ru.evtatia.sdk.auth.enrollment.method.EnrollmentConfirmEmailSuccessResponse
import ru.evtatia.sdk.auth.model.toFailure
import ru.evtatia.sdk.auth.serverTime.ServerTimeRepository

/** The e-mail code screen's requests, each answered as the screen's next action. */
interface BaseEmailConfirmInteractor {

    val serverTimeRepository: ServerTimeRepository

    /** A code sent before the process's deadline (server time) is confirmed, else the process has expired. */
    suspend fun checkExpiration(action: Action.CheckExpiration): Action =
        if (action.expireAt.isAfter(serverTimeRepository.currentDateTime)) {
            Action.ConfirmEmail(action.processType, action.processId)
        } else Action.Expired

    suspend fun confirmEmail(action: Action.ConfirmEmail, code: String): Action

    suspend fun retry(action: Action.Retry): Action
}

/** Sees each state and action of the e-mail code screen, for the host's analytics. */
interface EmailConfirmAnalyticsLogger : (EmailConfirm.State, Action) -> Unit

/** The e-mail code of an enrollment goes to the enrollment process. */
internal class EnrollmentEmailConfirmInteractor(
    private val enrollmentRepository: EnrollmentRepository,
    override val serverTimeRepository: ServerTimeRepository,
) : BaseEmailConfirmInteractor {

    override suspend fun confirmEmail(action: Action.ConfirmEmail, code: String): Action =
        when (val result = enrollmentRepository.confirmEmail(action.processId, EnrollmentConfirmEmailRequest(code))) {
            is Result.Success -> when (val value = result.value) {
                is EnrollmentConfirmEmailSuccessResponse -> Action.ProcessSuccess(value.process)
                is EnrollmentConfirmEmailErrorResponse -> Action.ProcessFailure(value.error.toFailure())
            }
            is Result.Fail -> Action.ProcessFailure(result.value)
        }

    override suspend fun retry(action: Action.Retry): Action =
        when (val result = enrollmentRepository.confirmEmailResend(action.processId)) {
            is Result.Success -> when (val value = result.value) {
                is EnrollmentConfirmEmailResendSuccessResponse -> Action.RetrySuccess(value.process)
                is EnrollmentConfirmEmailResendErrorResponse -> Action.ProcessFailure(value.error.toFailure())
            }
            is Result.Fail -> Action.ProcessFailure(result.value)
        }
}
