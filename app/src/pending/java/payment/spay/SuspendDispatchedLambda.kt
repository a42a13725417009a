/*
 * Suspend function object that, each time it is invoked, asks the repository for a payment token
 * using the stored request and dispatcher.
 */
package payment.spay

import kotlinx.coroutines.CoroutineDispatcher

internal class SuspendDispatchedLambda(
    private val repository: ReservationItemBindingBase,
    private val request: GetPaymentTokenRequestParams,
    private val dispatcher: CoroutineDispatcher,
) : suspend () -> Unit {

    override suspend operator fun invoke() {
        repository.requestPaymentToken(request, dispatcher)
    }
}
