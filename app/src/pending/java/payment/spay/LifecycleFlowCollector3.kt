/*
 * Hands the flow and state to a collector run under repeatOnLifecycle, which starts it whenever
 * the fragment reaches the given state and cancels it below that.
 */
package payment.spay

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

class LifecycleFlowCollector3(
    val viewModel: NoCardFragment,
    val lifecycleState: Lifecycle.State,
    val flow: Flow<*>,
    val state: FlowState,
) {
    suspend fun run() {
        val collector = FlowCollectorLambda(27, flow, state)
        viewModel.repeatOnLifecycle(lifecycleState, collector)
    }

}
