/*
 * Collects a mutable state flow into the progress bar source while the lifecycle of
 * repeatWhenViewStarted is at least the given state, restarting on each re-entry.
 */
package payment.spay

import androidx.lifecycle.Lifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import androidx.lifecycle.repeatOnLifecycle

class ProgressFlowCollector(
    private val repeatWhenViewStarted: FlowSource,
    private val state: Lifecycle.State,
    private val stateFlow: MutableStateFlow<*>,
    private val progressBar: FlowSource,
) {
    suspend operator fun invoke(scope: CoroutineScope) = repeatWhenViewStarted.repeatOnLifecycle(
        state = state,
        block = FlowCollectorLambda(20, stateFlow, progressBar)
    )
}
