/*
 * Invoking the object suspends while the state flow is collected into a StateCollector built from
 * binding, fragment, context and 0.
 */
package payment.spay

import android.content.Context
import kotlinx.coroutines.flow.StateFlow

class StateFlowCollectLambda(
    private val stateFlow: StateFlow<Any?>,
    private val binding: CountdownBinding,
    private val viewHolder: CountdownFragment,
    private val context: Context
) {
    suspend operator fun invoke() {
        stateFlow.collect(StateCollector(binding, viewHolder, context, 0))
    }
}
