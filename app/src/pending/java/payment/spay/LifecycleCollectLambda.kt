/*
 * When invoked, passes the state holder, the lifecycle owner and a FlowCollectLambda4 built from
 * the flow and collector with kind 2 to o0_2.n.
 */
package payment.spay

import androidx.lifecycle.o0_2
import androidx.lifecycle.v_2
import kotlinx.coroutines.flow.Flow

internal class LifecycleCollectLambda(
    private val stateHolder: LifecycleHost,
    private val lifecycleOwner: v_2,
    private val flow: Flow<*>,
    private val collector: LifecycleHost,
) {
    suspend operator fun invoke() {
        o0_2.n(
            stateHolder,
            lifecycleOwner,
            FlowCollectLambda4(flow, null, collector, 2),
        )
    }
}
