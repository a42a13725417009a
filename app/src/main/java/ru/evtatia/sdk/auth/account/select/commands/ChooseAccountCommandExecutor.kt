/*
 * Sends the chosen account uid for a login process to the login repository and turns the outcome
 * into an action through the command's transform. It calls again while the response carries an
 * ErrorProcessingRequest.
 */
package ru.evtatia.sdk.auth.account.select.commands

import kotlinx.coroutines.delay
import ru.evtatia.sdk.auth.Result
import ru.evtatia.sdk.auth.login.LoginRepository
import ru.evtatia.sdk.auth.login.method.LoginChooseAccountErrorResponse
import ru.evtatia.sdk.auth.login.method.LoginChooseAccountRequest
import ru.evtatia.sdk.auth.model.ErrorProcessingRequest
import ru.evtatia.sdk.auth.model.TechnicalFailure

/**
 * Executes [ChooseAccountCommand].
 */
internal class ChooseAccountCommandExecutor<ACTION : Any>(

    /**
     * Login repository.
     */
    private val loginApiRepository: LoginRepository,

    ) : CommandExecutor<ACTION, ChooseAccountCommand<ACTION>> {

    override suspend fun execute(command: ChooseAccountCommand<ACTION>): ACTION {
        // Retries up to 5 times while the server reports that the request is still being processed.
        for (attempt in 1..5) {
            val result = loginApiRepository.chooseAccount(
                processId = command.processId,
                request = LoginChooseAccountRequest(uid = command.uid)
            )
            // The error is null when the result's value is not a LoginChooseAccountErrorResponse,
            // and that ends the loop at once.
            val error = (result.value() as? LoginChooseAccountErrorResponse)?.error
            // On attempt 5 the result is returned even if it is still processing, so the
            // repository is called at most five times.
            if (error !is ErrorProcessingRequest || attempt >= 5) {
                return command.transform(result)
            }
            // Waits retryAfter milliseconds, or retries at once when it is null. For example,
            // retryAfter 300 on attempt 2 waits 300 ms before attempt 3.
            delay(error.retryAfter?.toLong() ?: 0L)
        }
        return command.transform(Result.Fail(TechnicalFailure()))
    }
}
