package ru.evtatia.sdk.auth.email.enter.impl

import ru.evtatia.sdk.auth.Result
import ru.evtatia.sdk.auth.email.enter.EmailEnter
import ru.evtatia.sdk.auth.enrollment.EnrollmentRepository
import ru.evtatia.sdk.auth.enrollment.method.EnrollmentSetEmailErrorResponse
import ru.evtatia.sdk.auth.enrollment.method.EnrollmentSetEmailRequest
import ru.evtatia.sdk.auth.enrollment.method.EnrollmentSetEmailSuccessResponse
import ru.evtatia.sdk.auth.model.toFailure
import ru.evtatia.sdk.auth.serverTime.ServerTimeRepository

/** The e-mail screen's requests, each answered as the screen's next action. */
internal interface BaseEmailEnterInteractor {

    suspend fun checkExpiration(action: EmailEnter.Action.CheckExpiration): EmailEnter.Action

    suspend fun validateEmail(email: String): EmailEnter.Action

    suspend fun sendEmail(action: EmailEnter.Action.SendEmail, email: String): EmailEnter.Action
}

/** Sees each state and action of the e-mail screen, for the host's analytics. */
internal interface EmailEnterAnalyticsLogger : (EmailEnter.State, EmailEnter.Action) -> Unit

/** The e-mail of an enrollment's new account goes to the enrollment process. */
internal class EnrollmentEmailEnterInteractor(
    private val enrollmentRepository: EnrollmentRepository,
    serverTimeRepository: ServerTimeRepository,
) : BaseEmailEnterInteractorImpl(serverTimeRepository) {

    override suspend fun sendEmail(action: EmailEnter.Action.SendEmail, email: String): EmailEnter.Action =
        when (val result = enrollmentRepository.setEmail(action.processId, EnrollmentSetEmailRequest(email))) {
            is Result.Success -> when (val value = result.value) {
                is EnrollmentSetEmailSuccessResponse -> EmailEnter.Action.ProcessSuccess(value.process)
                is EnrollmentSetEmailErrorResponse -> EmailEnter.Action.ProcessFailure(value.error.toFailure())
            }
            is Result.Fail -> EmailEnter.Action.ProcessFailure(result.value)
        }
}
