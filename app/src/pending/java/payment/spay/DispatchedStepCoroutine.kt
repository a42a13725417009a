/*
 * Passes the action and dispatcher straight to handleStep.
 */
package payment.spay

import kotlinx.coroutines.CoroutineDispatcher

internal suspend fun SdkEffectHandler.dispatchStep(
    action: Action,
    contextDispatcher: CoroutineDispatcher
) {
    handleStep(action, contextDispatcher)
}
