package ru.evtatia.sdk.auth.phone.confirm.impl

import ru.evtatia.sdk.auth.Result
import ru.evtatia.sdk.auth.enrollment.EnrollmentRepository
import ru.evtatia.sdk.auth.enrollment.method.EnrollmentConfirmPhoneErrorResponse
import ru.evtatia.sdk.auth.enrollment.method.EnrollmentConfirmPhoneRequest
import ru.evtatia.sdk.auth.enrollment.method.EnrollmentConfirmPhoneResendErrorResponse
import ru.evtatia.sdk.auth.enrollment.method.EnrollmentConfirmPhoneResendSuccessResponse
import ru.evtatia.sdk.auth.enrollment.method.EnrollmentConfirmPhoneSuccessResponse
import ru.evtatia.sdk.auth.model.toFailure
import ru.evtatia.sdk.auth.phone.confirm.PhoneConfirm
import ru.evtatia.sdk.auth.phone.confirm.PhoneConfirm.Action
import ru.evtatia.sdk.auth.serverTime.ServerTimeRepository

/** The SMS code screen's requests, each answered as the screen's next action. */
internal interface PhoneConfirmInteractor {

    val serverTimeRepository: ServerTimeRepository

    /** A code typed before the process's deadline (server time) is confirmed, else the process has expired. */
    suspend fun checkExpiration(action: Action.CodeChanged): Action =
        if (action.expireAt.isAfter(serverTimeRepository.currentDateTime)) {
            Action.ConfirmCode(action.input, action.processType, action.processId)
        } else Action.Expired

    suspend fun confirmCode(action: Action.ConfirmCode): Action

    suspend fun retry(action: Action.Retry): Action
}

/** Sees each state and action of the SMS code screen, for the host's analytics. */
internal interface PhoneConfirmAnalyticsLogger : (PhoneConfirm.State, Action) -> Unit

/** The code of an enrollment's phone goes to the enrollment process. */
internal class EnrollmentPhoneConfirmInteractor(
    private val enrollmentRepository: EnrollmentRepository,
    override val serverTimeRepository: ServerTimeRepository
) : PhoneConfirmInteractor {

    override suspend fun confirmCode(action: Action.ConfirmCode): Action =
        when (val result = enrollmentRepository.confirmPhone(action.processId, EnrollmentConfirmPhoneRequest(action.code))) {
            is Result.Success -> when (val value = result.value) {
                is EnrollmentConfirmPhoneSuccessResponse -> Action.ProcessSuccess(value.process)
                is EnrollmentConfirmPhoneErrorResponse -> Action.ProcessFailure(value.error.toFailure())
            }
            is Result.Fail -> Action.ProcessFailure(result.value)
        }

    override suspend fun retry(action: Action.Retry): Action =
        when (val result = enrollmentRepository.confirmPhoneResend(action.processId)) {
            is Result.Success -> when (val value = result.value) {
                is EnrollmentConfirmPhoneResendSuccessResponse -> Action.RetrySuccess(value.process)
                is EnrollmentConfirmPhoneResendErrorResponse -> Action.ProcessFailure(value.error.toFailure())
            }
            is Result.Fail -> Action.ProcessFailure(result.value)
        }
}
