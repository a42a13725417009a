/*
 * Sends the identifier to the login repository and resends it while the error is
 * ErrorProcessingRequest, for up to five attempts. Any other outcome is mapped through the
 * command's transform.
 */
package ru.evtatia.sdk.auth.login.commands

import kotlinx.coroutines.delay
import ru.evtatia.sdk.auth.Result
import ru.evtatia.sdk.auth.login.LoginRepository
import ru.evtatia.sdk.auth.login.method.LoginEnterIdentifierErrorResponse
import ru.evtatia.sdk.auth.login.method.LoginEnterIdentifierRequest
import ru.evtatia.sdk.auth.model.ErrorProcessingRequest
import ru.evtatia.sdk.auth.model.TechnicalFailure

class EnterIdentifierCommandExecutor<ACTION>(
        private val loginRepository: LoginRepository
) : CommandExecutor<ACTION, EnterIdentifierCommand<ACTION>> {

    override suspend fun execute(command: EnterIdentifierCommand<ACTION>): ACTION {
        // Retry while the server is still processing, waiting as long as it asks; the last attempt is returned as is
        for (attempt in 1..5) {
            val result = loginRepository.enterIdentifier(
                command.processId,
                LoginEnterIdentifierRequest(command.value)
            )

            // Only an error response carries an error. A success response, or any result whose
            // value is not an error response, yields null here, and that ends the loop.
            val error = (result.value() as? LoginEnterIdentifierErrorResponse)?.error
            if (error !is ErrorProcessingRequest || attempt >= 5) {
                return command.transform(result)
            }
            // A missing retryAfter resends at once. delay reads the value as milliseconds, so 1500
            // waits 1.5 seconds.
            delay(error.retryAfter?.toLong() ?: 0)
        }

        return command.transform(Result.Fail(TechnicalFailure()))
    }
}
