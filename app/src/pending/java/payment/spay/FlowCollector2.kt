/*
 * Wraps the flow and collector in a FlowCollectorLambda and passes it, with the fragment and
 * lifecycleState, to o0_2.n. collect suspends for as long as that call does.
 */
package payment.spay

import androidx.lifecycle.o0_2
import androidx.lifecycle.v_2
import kotlinx.coroutines.flow.Flow

class FlowCollector2(
    private val controller: FraudDenyFragment,
    private val lifecycleState: v_2,
    private val flow: Flow<*>,
    private val collector: FlowSubscriber
) {
    suspend fun collect() {
        o0_2.n(
            controller,
            lifecycleState,
            FlowCollectorLambda(21, flow, collector)
        )
    }
}
