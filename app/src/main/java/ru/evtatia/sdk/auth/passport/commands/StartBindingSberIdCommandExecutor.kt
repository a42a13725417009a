/*
 * Sends the Sber social-account request built from the application id and client id. It repeats
 * the request while the server answers that it is still processing. The final response, or a
 * TechnicalFailure once the retries run out, goes through the command's transform.
 */
package ru.evtatia.sdk.auth.passport.commands

import ru.evtatia.sdk.auth.account.select.commands.CommandExecutor
import kotlinx.coroutines.delay
import ru.evtatia.sdk.auth.ClientAppParams
import ru.evtatia.sdk.auth.Result
import ru.evtatia.sdk.auth.account.socialAccount.SocialAccountRepository
import ru.evtatia.sdk.auth.account.socialAccount.method.ConnectSocialAccountErrorResponse
import ru.evtatia.sdk.auth.account.socialAccount.method.SocialAccountSberRequest
import ru.evtatia.sdk.auth.model.ErrorProcessingRequest
import ru.evtatia.sdk.auth.model.TechnicalFailure

class StartBindingSberIdCommandExecutor<ACTION : Any>(
    private val socialAccountRepository: SocialAccountRepository,
    private val applicationId: String,
    private val clientAppParams: ClientAppParams
) : CommandExecutor<ACTION, StartBindingSberIdCommand<ACTION>> {

    override suspend fun execute(
        command: StartBindingSberIdCommand<ACTION>
    ): ACTION {
        // Counter is incremented before each request, so attempts run with counter 2 through 6,
        // and the loop stops after the fifth.
        var counter = 1
        val request = SocialAccountSberRequest(applicationId, clientAppParams.clientId)
        // Repeats the request while the server reports it is still processing, at most five attempts
        do {
            counter++
            val response = socialAccountRepository.socialAccount(request)
            // Only an error response whose error is ErrorProcessingRequest leads to a retry; a
            // success or any other error is handed to transform at once.
            val errorWrapper = response.value() as? ConnectSocialAccountErrorResponse
            // retryAfter is passed to delay as milliseconds; when it is null the next attempt
            // follows immediately.
            when (val responseError = errorWrapper?.error) {
                is ErrorProcessingRequest -> delay(responseError.retryAfter?.toLong() ?: 0)

                else -> return command.transform(response)
            }
        } while (counter <= 5)
        // Reached only when all five attempts reported that processing was still under way.
        return command.transform(Result.Fail(TechnicalFailure()))
    }

}
