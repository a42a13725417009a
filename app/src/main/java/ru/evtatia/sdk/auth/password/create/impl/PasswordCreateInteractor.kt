package ru.evtatia.sdk.auth.password.create.impl

import ru.evtatia.sdk.auth.Result
import ru.evtatia.sdk.auth.enrollment.EnrollmentRepository
import ru.evtatia.sdk.auth.enrollment.method.EnrollmentSetPasswordErrorResponse
import ru.evtatia.sdk.auth.enrollment.method.EnrollmentSetPasswordRequest
import ru.evtatia.sdk.auth.enrollment.method.EnrollmentSetPasswordSuccessResponse
import ru.evtatia.sdk.auth.model.toFailure
import ru.evtatia.sdk.auth.password.create.PasswordCreate
import ru.evtatia.sdk.auth.password.create.PasswordCreate.Action
import ru.evtatia.sdk.auth.serverTime.ServerTimeRepository

/** The password creation screen's requests, each answered as the screen's next action. */
internal interface PasswordCreateInteractor {

    val serverTimeRepository: ServerTimeRepository

    /** A password set before the process's deadline (server time) goes to the process, else it has expired. */
    suspend fun checkExpiration(action: Action.CheckExpiration, password: String): Action =
        if (action.expireAt.isAfter(serverTimeRepository.currentDateTime)) {
            Action.SetPassword(action.processType, action.processId, password)
        } else Action.Expired

    suspend fun setPassword(action: Action.SetPassword): Action
}

/** Sees each state and action of the password creation screen, for the host's analytics. */
internal interface PasswordCreateAnalyticsLogger : (PasswordCreate.State, Action) -> Unit

/** The password of an enrollment's new account goes to the enrollment process. */
internal class EnrollmentPasswordCreateInteractor(
    private val enrollmentRepository: EnrollmentRepository,
    override val serverTimeRepository: ServerTimeRepository
) : PasswordCreateInteractor {

    override suspend fun setPassword(action: Action.SetPassword): Action =
        when (val result = enrollmentRepository.setPassword(action.processId, EnrollmentSetPasswordRequest(action.password))) {
            is Result.Success -> when (val value = result.value) {
                is EnrollmentSetPasswordSuccessResponse -> Action.ProcessSuccess(value.process)
                is EnrollmentSetPasswordErrorResponse -> Action.ProcessFailure(value.error.toFailure())
            }
            is Result.Fail -> Action.ProcessFailure(result.value)
        }
}
