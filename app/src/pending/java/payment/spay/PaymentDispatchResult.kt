/*
 * Runs the dispatch block for a binding OTP request on the given dispatcher, under a fresh
 * supervisor job parented to the caller's job.
 */
package payment.spay

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.withContext

class PaymentDispatchResult(
    private val repository: OtpService,
    private val dispatcher: BaseMarker,
) : PaymentHelpers() {

    override suspend fun process(input: Any?, scope: CoroutineDispatcher) {
        val spayRequest = input as CreateBindingOtpUseCaseParams
        val supervisor = SupervisorJob(currentCoroutineContext()[Job])
        try {
            withContext(scope + supervisor, DispatchLambda(this, spayRequest, scope, null))
        } finally {
            // Completing the supervisor in finally, even on failure, lets it finish so it does not
            // keep the caller's job waiting.
            supervisor.complete()
        }
    }
}
