/*
 * Suspends while effect.process handles the request with the given dispatcher.
 */
package payment.spay

import kotlinx.coroutines.CoroutineDispatcher

internal suspend fun dispatch(
    effect: SupervisedReducerEffect,
    request: CreateOtpParams,
    dispatcher: CoroutineDispatcher
) {
    effect.process(request, dispatcher)
}
