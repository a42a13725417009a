/*
 * Follows the same pattern as FlowCollector2 for a MutableStateFlow. It wraps the flow and source
 * in a FlowCollectorLambda and passes it, with viewModel and lifecycleState, to o0_2.n.
 */
package payment.spay

import androidx.lifecycle.o0_2
import androidx.lifecycle.v_2
import kotlinx.coroutines.flow.MutableStateFlow

class StateFlowCollector(
    private val viewModel: StateSource,
    private val lifecycleState: v_2,
    private val stateFlow: MutableStateFlow<*>,
    private val source: StateSource
) {
    suspend fun collect() {
        o0_2.n(
            viewModel,
            lifecycleState,
            FlowCollectorLambda(19, stateFlow, source)
        )
    }
}
