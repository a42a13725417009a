/*
 * Keeps a repository, a request body and a dispatcher, and execute suspends while the repository
 * is invoked with them.
 */
package payment.spay

import kotlinx.coroutines.CoroutineDispatcher
import spay.sdk.domain.model.request.PayBindingOtpRequestBody

internal class BindingOtpSuspendJob(
    private val repository: PayBindingOtpRepository,
    private val body: PayBindingOtpRequestBody,
    private val dispatcher: CoroutineDispatcher
) {

    suspend fun execute() {
        repository.invoke(body, dispatcher)
    }
}
