/*
 * Suspending wrapper that hands stored auth request parameters and a dispatcher to the loader's
 * transaction poll.
 */
package payment.spay

import kotlinx.coroutines.CoroutineDispatcher

class TransactionPollLambda(
    private val service: PaymentToolsLoader,
    private val params: GetSdkAuthUseCaseRequestParams,
    private val dispatcher: CoroutineDispatcher,
) {
    suspend fun run() {
        service.pollTransaction(params, dispatcher)
    }

}
