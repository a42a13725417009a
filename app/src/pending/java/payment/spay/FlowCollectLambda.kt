/*
 * Hands lifecycleOwner, state and a StateCollectLambda wrapping the flow and target to
 * androidx.lifecycle.n.
 */
package payment.spay

import kotlinx.coroutines.flow.StateFlow

suspend fun flowCollectLambda(
    lifecycleOwner: SdkScreen,
    state: androidx.lifecycle.v_2,
    flow: StateFlow<*>,
    target: SdkScreen,
) {
    androidx.lifecycle.n(lifecycleOwner, state, StateCollectLambda(flow, null, target, 1))
}
