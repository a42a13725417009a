/*
 * Defers passing the stored binding-OTP params and coroutine dispatcher to owner.execute until the
 * object is invoked.
 */
package payment.spay

import kotlinx.coroutines.CoroutineDispatcher

internal class LaunchOnDispatcherLambda(
    private val owner: PaymentDispatchResult,
    private val target: CreateBindingOtpUseCaseParams,
    private val dispatcher: CoroutineDispatcher,
) {
    suspend operator fun invoke() {
        owner.execute(
            target,
            dispatcher,
        )
    }
}
