/*
 * Suspends while the repository dispatches the stored request on the given dispatcher.
 */
package payment.spay

import kotlinx.coroutines.CoroutineDispatcher

class DispatchedUseCaseLambda(
    private val repository: PaymentRepository,
    private val useCase: PaymentRequest2,
    private val dispatcher: CoroutineDispatcher,
) {
    suspend operator fun invoke() {
        repository.dispatch(useCase, dispatcher)
    }
}
