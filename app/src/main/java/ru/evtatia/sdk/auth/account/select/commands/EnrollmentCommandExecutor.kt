/*
 * Asks the enrollment repository for the suggested accounts of an enrollment process and maps the
 * outcome to an action through the command's transform. It calls again while the error is
 * ErrorProcessingRequest.
 */
package ru.evtatia.sdk.auth.account.select.commands

import kotlinx.coroutines.delay
import ru.evtatia.sdk.auth.Result
import ru.evtatia.sdk.auth.enrollment.EnrollmentRepository
import ru.evtatia.sdk.auth.enrollment.method.EnrollmentSuggestAccountContinueErrorResponse
import ru.evtatia.sdk.auth.model.ErrorProcessingRequest
import ru.evtatia.sdk.auth.model.TechnicalFailure

/**
 * Executes [EnrollmentCommand].
 */
internal class EnrollmentCommandExecutor<ACTION : Any>(

    /**
     * Enrollment repository.
     */
    private val enrollmentApiRepository: EnrollmentRepository

) : CommandExecutor<ACTION, EnrollmentCommand<ACTION>> {

    override suspend fun execute(command: EnrollmentCommand<ACTION>): ACTION {
        // Retries up to 5 times while the server reports that the request is still being processed.
        for (attempt in 1..5) {
            val result = enrollmentApiRepository.suggestAccount(enrollmentId = command.enrollmentProcessId)
            // A value that is not an EnrollmentSuggestAccountContinueErrorResponse gives a null
            // error and returns at once.
            val error = (result.value() as? EnrollmentSuggestAccountContinueErrorResponse)?.error
            // The fifth result is passed on whatever its error.
            if (error !is ErrorProcessingRequest || attempt >= 5) {
                return command.transform(result)
            }
            // The delay is retryAfter in milliseconds, or zero when it is absent.
            delay(error.retryAfter?.toLong() ?: 0L)
        }
        return command.transform(Result.Fail(TechnicalFailure()))
    }
}
