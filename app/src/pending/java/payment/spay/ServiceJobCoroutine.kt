/*
 * Limits queue polling through a counter kept on the shared service.
 */
package payment.spay

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.awaitCancellation

class ServiceJobCoroutine(
    private val service: QueueService,
    private val params: QueueParams,
    private val dispatcher: CoroutineDispatcher,
) {
    suspend fun run(): HandlePayResult {
        // Gives up after three polling attempts
        return if (service.attempts >= 3) {
            HandlePayResult(PayStatus.LIMIT_REACHED)
        } else {
            service.attempts++
            service.pollQueue(params, dispatcher)
            // Never returns normally: the coroutine stays suspended until cancelled, so only the
            // limit branch yields a result.
            awaitCancellation()
        }
    }

}
