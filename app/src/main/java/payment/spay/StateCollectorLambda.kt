/*
 * Runs collectLatest on every stateFlow value, but only while lifecycleOwner is at or above
 * lifecycleState. Collection stops when the owner falls below that state and begins again when it
 * returns.
 */
package payment.spay

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest

class StateCollectorLambda(
    private val lifecycleOwner: LifecycleOwner,
    private val lifecycleState: Lifecycle.State,
    private val stateFlow: StateFlow<*>,
    private val collectLatest: suspend (Any?) -> Unit
) {
    suspend fun run() {
        lifecycleOwner.repeatOnLifecycle(lifecycleState) {
            stateFlow.collectLatest(collectLatest)
        }
    }
}
