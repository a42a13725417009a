/*
 * Suspending wrapper that forwards stored queue parameters and a dispatcher to the service's queue
 * poll.
 */
package payment.spay

import kotlinx.coroutines.CoroutineDispatcher

class QueuePollLambda(
    val service: QueueService,
    val params: QueueParams,
    private val dispatcher: CoroutineDispatcher,
) {
    suspend fun run() {
        service.pollQueue(params, dispatcher)
    }

}
