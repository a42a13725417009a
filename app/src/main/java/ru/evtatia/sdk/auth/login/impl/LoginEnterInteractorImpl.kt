/*
 * Decides the next login action. It checks a process expiry against server time and submits an
 * identifier, retrying while the server reports the request is still processing. The last
 * repository result is handed to transformEnterIdentifier, whose action is returned.
 */
package ru.evtatia.sdk.auth.login.impl

import kotlinx.coroutines.delay
import org.threeten.bp.OffsetDateTime
import ru.evtatia.sdk.auth.login.LoginRepository
import ru.evtatia.sdk.auth.login.method.LoginEnterIdentifierErrorResponse
import ru.evtatia.sdk.auth.login.method.LoginEnterIdentifierRequest
import ru.evtatia.sdk.auth.login.method.LoginEnterIdentifierSuccessResponse
import ru.evtatia.sdk.auth.model.ErrorProcessingRequest
import ru.evtatia.sdk.auth.model.Failure
import ru.evtatia.sdk.auth.model.TechnicalFailure
import ru.evtatia.sdk.auth.model.toFailure
import ru.evtatia.sdk.auth.serverTime.ServerTimeRepository
import ru.evtatia.sdk.auth.login.LoginEnter
import ru.evtatia.sdk.auth.login.LoginEnter.Action

/**
 * Upper bound on repository calls within one enterIdentifier invocation.
 */
private const val MAX_REPEATS = 5

internal class LoginEnterInteractorImpl(
    private val loginRepository: LoginRepository,
    private val serverTimeRepository: ServerTimeRepository
) : LoginEnterInteractor {

    override suspend fun checkExpiration(processId: String, expireAt: OffsetDateTime): LoginEnter.Action {
        // The check is strictly after, so an expiry equal to the current server time counts as
        // expired.
        return if (expireAt.isAfter(serverTimeRepository.currentDateTime)) {
            Action.Submit(processId)
        } else Action.Expired
    }

    override suspend fun enterIdentifier(value: String, processId: String): LoginEnter.Action {
        var retry = 1

        while (retry < (MAX_REPEATS + 1)) {
            val result = loginRepository.enterIdentifier(
                processId = processId,
                request = LoginEnterIdentifierRequest(value)
            )
            // Null when the result is not an error response, which ends the loop at once.
            val failure = (result.value() as? LoginEnterIdentifierErrorResponse)?.error

            // Only the processing error is retried, and only before the fifth call. If every reply
            // is that error, calls 1 to 4 wait and repeat, and the result of call 5 is transformed
            // as it is.
            if (failure is ErrorProcessingRequest && retry < MAX_REPEATS) {
                // Waits retryAfter milliseconds. A missing value retries immediately.
                delay((failure.retryAfter ?: 0).toLong())

                retry += 1
            } else {
                return transformEnterIdentifier(result)
            }
        }

        return Action.LoginEnterFailure(TechnicalFailure())
    }

}
